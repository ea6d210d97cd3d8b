package com.ixvonix.lib

import android.view.View
import com.bumptech.glide.Glide
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.PaintingTaskBrief
import io.reactivex.SingleEmitter
import io.reactivex.SingleObserver
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.Disposable

/** The pictures of the loaded day lists, by theme key. */
object ThemeTaskRepository {
    val themeTasks: Map<String, List<PaintingTaskBrief>>
        get() = PaintingTaskRepository.taskListMap.values
            .flatMap { it.taskListLiveData.value?.data?.fullList.orEmpty() }
            .distinctBy { it.id }
            .groupBy { it.themeKey }
}

/** Lucky box picture prize: unlocks the first [count] candidates not yet unlocked and hands them on. */
class UnlockRewardSource(
    private val briefs: List<PaintingTaskBrief>,
    private val count: Int,
    private val bannedTaskIds: List<String>
) : SingleOnSubscribe<List<PaintingTaskBrief>> {
    override fun subscribe(emitter: SingleEmitter<List<PaintingTaskBrief>>) {
        val picked = briefs.filter { it.id !in bannedTaskIds }.take(count)
        picked.forEach { UnlockTaskViewModel.unlockTask(it.id, "lucky_box") }
        emitter.onSuccess(picked)
    }
}

/** Shows the unlocked pictures in the reward dialog; each one's play button opens it. */
class LuckyBoxCallback(private val dialog: LuckyBoxRewardDialog) : SingleObserver<List<PaintingTaskBrief>> {
    override fun onSubscribe(d: Disposable) {}

    override fun onSuccess(briefs: List<PaintingTaskBrief>) {
        val previews = listOf(dialog.preview1Icon, dialog.preview2Icon)
        val plays = listOf(dialog.pic1PlayText, dialog.pic2PlayText)
        briefs.take(2).forEachIndexed { i, brief ->
            previews[i]?.let { Glide.with(it).load(brief.getPreview(false, false)).into(it) }
            plays[i]?.setOnClickListener { v: View ->
                v.context.startActivity(PaintingTaskActivity.createIntent(v.context, brief.id, "lucky_box"))
                dialog.dismissAllowingStateLoss()
            }
        }
    }

    override fun onError(e: Throwable) {
        val context = dialog.context ?: return
        ToastHelper.makeToast(context, com.coloring.book.paint.by.number.sing2.R.string.toast_message_unlock_fail, 0).show()
    }
}
