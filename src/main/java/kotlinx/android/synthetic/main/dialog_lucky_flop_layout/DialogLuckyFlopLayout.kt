package kotlinx.android.synthetic.main.dialog_lucky_flop_layout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.coloring.book.paint.by.number.sing2.R

// The views of dialog_lucky_flop_layout by their ids, looked up in the fragment's view.
val Fragment.iv_close: AppCompatImageView? get() = view?.findViewById(R.id.iv_close)
val Fragment.fl_cover: ConstraintLayout? get() = view?.findViewById(R.id.fl_cover)
val Fragment.iv_cover: AppCompatImageView? get() = view?.findViewById(R.id.iv_cover)
val Fragment.iv_cover_load_finish: AppCompatImageView? get() = view?.findViewById(R.id.iv_cover_load_finish)
val Fragment.iv_shadow_border: AppCompatImageView? get() = view?.findViewById(R.id.iv_shadow_border)
val Fragment.iv_rare_tag: AppCompatImageView? get() = view?.findViewById(R.id.iv_rare_tag)
val Fragment.tv_cheer: AppCompatTextView? get() = view?.findViewById(R.id.tv_cheer)
val Fragment.tv_rare_tip: AppCompatTextView? get() = view?.findViewById(R.id.tv_rare_tip)
val Fragment.tv_collect: AppCompatTextView? get() = view?.findViewById(R.id.tv_collect)
val Fragment.gp_text: Group? get() = view?.findViewById(R.id.gp_text)
