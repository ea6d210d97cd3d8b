/*
 * Holds four untyped objects and gives them meaning in two separate roles. As a Tasks Continuation
 * it treats them as a handler, an installation ID task, an auth token task and a date. As a click
 * listener it passes them, with the click source and item, to a static method on a debugger UI
 * class. The constructor's arguments must match the role that will be used, because each method
 * casts the fields and a mismatch throws ClassCastException.
 */
package com.ixvonix.lib;

import com.applovin.impl.mediation.debugger.b.a.b;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;

public final class ConfigFetchContinuation
  implements com.applovin.impl.mediation.debugger.ui.d.d.a, Continuation
{
  public final Object receiver;
  public final Object firstArg;
  public final Object secondArg;
  public final Object thirdArg;
  
  public ConfigFetchContinuation(Object receiver, Object firstArg, Object secondArg, Object thirdArg)
  {
    this.receiver = receiver;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
    this.thirdArg = thirdArg;
  }
  
  @Override
  public final Object then(Task task)
  {
    com.google.firebase.remoteconfig.internal.a handler = (com.google.firebase.remoteconfig.internal.a)this.receiver;
    Task idTask = (Task)this.firstArg;
    Task tokenTask = (Task)this.secondArg;
    Date date = (Date)this.thirdArg;
    int[] classInit = com.google.firebase.remoteconfig.internal.a.k;
    handler.getClass();
    Task resultTask;
    // A failed ID or token task becomes a failed result task carrying the original exception. The
    // ID task is checked first, so an ID failure hides any token failure.
    if (!idTask.isSuccessful()) {
      resultTask = Tasks.forException(new ConfigClientException("Firebase Installations failed to get installation ID for fetch.",
          idTask.getException()));
    } else if (!tokenTask.isSuccessful()) {
      resultTask = Tasks.forException(new ConfigClientException("Firebase Installations failed to get installation auth token for fetch.",
          tokenTask.getException()));
    } else {
      String installationId = (String)idTask.getResult();
      String token = ((InstallationToken)tokenTask.getResult()).getToken();
      try {
        com.google.firebase.remoteconfig.internal.a.a_2 response = handler.a(installationId, token, date);
        // A nonzero response.a completes at once with the response. Zero instead chains on the
        // task from handler.f.c(response.b), run on handler.c, and maps its success through a
        // TaskContinuation holding the response.
        resultTask = response.a != 0 ? Tasks.forResult(response)
            : handler.f.c(response.b).onSuccessTask(handler.c, new TaskContinuation(response, 6));
      } catch (ConfigException ex) {
        // A ConfigException thrown by handler.a becomes a failed task instead of escaping from
        // then.
        resultTask = Tasks.forException(ex);
      }
    }
    return resultTask;
  }
  
  @Override
  public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a source,
      com.applovin.impl.mediation.debugger.ui.d.c item)
  {
    com.applovin.impl.mediation.debugger.ui.a.a.d((com.applovin.impl.mediation.debugger.ui.a.a)this.receiver,
        (com.applovin.impl.sdk.n)this.firstArg, (com.applovin.impl.mediation.debugger.b.a.a)this.secondArg, (b)this.thirdArg, source, item);
  }
}
