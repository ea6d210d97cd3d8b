package kotlinx.android.synthetic.main.dialog_get_double_reward_layout

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.coloring.book.paint.by.number.sing2.R

// The views of dialog_get_double_reward_layout by their ids, looked up in the fragment's view.
val Fragment.tv_hint_count: AppCompatTextView? get() = view?.findViewById(R.id.tv_hint_count)
val Fragment.tv_ad_count: AppCompatTextView? get() = view?.findViewById(R.id.tv_ad_count)
val Fragment.tv_reward_tip: AppCompatTextView? get() = view?.findViewById(R.id.tv_reward_tip)
