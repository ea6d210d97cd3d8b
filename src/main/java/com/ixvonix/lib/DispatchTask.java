/*
 * A Runnable whose kind picks one of four jobs, with its four Object slots cast to that job's
 * argument types. Kind 0 posts event data over HTTPS and logs the reply, kind 1 hands its slots to
 * an applovin static helper, kind 2 decorates a transport event with its named backend and
 * persists it inside the repository guard's critical section, and any other kind forwards to an
 * inmobi helper. The typed constructor sets kind 3 and stores userId in second and context in
 * third, matching the order the default branch reads them back.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public final class DispatchTask implements Runnable {
    public final int kind;

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DispatchTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;

        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public DispatchTask(com.inmobi.media.m6 reporter, Context context, String userId, com.inmobi.media.e6 callback) {
        this.kind = 3;
        this.first = reporter;
        this.third = context;
        this.second = userId;
        this.fourth = callback;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // Posts the event data and logs the response.
                EventUploader sender = (EventUploader) first;
                String urlString = (String) second;
                String authHeader = (String) third;
                String eventData = (String) fourth;

                // Acts as a null check: a null uploader throws NullPointerException here, which
                // the RuntimeException catch below logs.
                sender.getClass();

                HttpsURLConnection connection = null;
                BufferedOutputStream outStream = null;
                BufferedInputStream inStream = null;
                try {
                    connection = (HttpsURLConnection) new URL(urlString).openConnection();
                    // When preparation fails the task stops, and the finally block still closes
                    // the connection.
                    if (!EventUploader.prepareConnection(connection, authHeader))
                        return;

                    outStream = new BufferedOutputStream(connection.getOutputStream());
                    // getBytes() encodes with the platform default charset.
                    outStream.write(eventData.getBytes());

                    outStream.flush();

                    Log.d("i", "Sending the event data: " + eventData);

                    int responseCode = connection.getResponseCode();

                    Log.d("i", "Response code received : " + responseCode);

                    // Any code but 200, other 2xx codes included, ends the task without reading
                    // the body.
                    if (responseCode != 200)
                        return;

                    // A single read fills at most 1024 bytes, so only the start of a longer body
                    // is logged, and the whole buffer, bytes not filled included, becomes the
                    // string.
                    byte[] buffer = new byte[1024];
                    inStream = new BufferedInputStream(connection.getInputStream());
                    inStream.read(buffer);

                    String responseData = new String(buffer);

                    Log.d("i", "Response received: " + responseData);
                } catch (RuntimeException | IOException e) {
                    Log.e("i", "Error in sendData: ", e);
                } finally {
                    // Runs on every path, the early returns included; streams not yet opened are
                    // still null at this point.
                    EventUploader.closeAll(inStream, outStream, connection);
                }

                break;
            }
            case 1: {
                com.applovin.exoplayer2.h.q.a.b((com.applovin.exoplayer2.h.q.a) first,
                        (com.applovin.exoplayer2.h.q) second, (com.applovin.exoplayer2.h.j) third,
                        (com.applovin.exoplayer2.h.m) fourth);
                break;
            }
            case 2: {
                TaskRepository repository = (TaskRepository) first;
                TransportDestination event = (TransportDestination) second;
                ScheduleCallback callbacks = (ScheduleCallback) third;
                TransportEvent batch = (TransportEvent) fourth;

                try {
                    // Backends are looked up by the destination's name; an unknown name is
                    // reported to the callback as IllegalArgumentException instead of being
                    // thrown.
                    EventBackend backend = repository.backendRegistry.get(event.getBackendName());
                    if (backend == null) {
                        String errorMessage = String.format("Transport backend '%s' is not registered", event.getBackendName());
                        TaskRepository.LOGGER.warning(errorMessage);
                        callbacks.onSchedule(new IllegalArgumentException(errorMessage));
                        return;
                    }
                    DecoratedEvent job = backend.decorate(batch);
                    // Persisting runs inside the guard's critical section, and onSchedule(null) is
                    // reached only if decorating and persisting complete without throwing.
                    repository.guard.runCriticalSection(new PersistEventTask(repository, event, job));
                    callbacks.onSchedule(null);
                } catch (Exception error) {
                    TaskRepository.LOGGER.warning("Error scheduling event " + error.getMessage());
                    // Any exception from lookup, decorating or persisting is logged and handed to
                    // the callback rather than propagated.
                    callbacks.onSchedule(error);
                }
                break;
            }
            default: {
                com.inmobi.media.m6 rewardReporter = (com.inmobi.media.m6) first;
                Context context = (Context) third;
                String userId = (String) second;
                com.inmobi.media.e6 callback = (com.inmobi.media.e6) fourth;
                com.inmobi.media.m6.a(rewardReporter, context, userId, callback);
            }
        }
    }
}
