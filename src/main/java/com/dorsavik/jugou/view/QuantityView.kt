/*
 * A minus/plus stepper with a text field. Its value is capped both by maxValue and by how many
 * units at onePrice the amount can buy. Button taps change currentValue, update the field and
 * report through clickCallback. Typed digits set currentValue directly without any range check.
 * onKeyboardClosed then clamps the typed value and resets both buttons, so callers must invoke it
 * when the keyboard hides.
 */
package com.dorsavik.jugou.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import com.talrera.compose.util.ToastUtil
import com.dorsavik.jugou.R
import com.dorsavik.minisdk.LogUtil

class QuantityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var previousKeyboardHeight = 0
    private var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var rootLayout: View? = null

    private val decrementButton: ImageButton
    private val incrementButton: ImageButton
    val quantityInput: EditText

    var minValue: Int = 1
    var maxValue: Int = 99
    /**
     * Changed only internally: by the buttons, the text watcher and onKeyboardClosed.
     */
    var currentValue = 1
        private set

    /**
     * Unit price and available balance; the plus button refuses any step that would make value
     * times onePrice exceed amount.
     */
    var onePrice: Int = 0
    var amount = 0

    // 数量变化时的回调
    var clickCallback: ((Int) -> Boolean)? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.custom_quantity_control, this, true)


        decrementButton = findViewById(R.id.decrement_button)
        incrementButton = findViewById(R.id.increment_button)
        quantityInput = findViewById(R.id.quantity_input)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.QuantityView)
        // Optional custom icons. 0 means the attribute is absent, and the layout's default image
        // stays.
        val decrementIconResId = typedArray.getResourceId(0, 0)
        val incrementIconResId = typedArray.getResourceId(1, 0)
        typedArray.recycle()

        if (decrementIconResId != 0) {
            decrementButton.setImageResource(decrementIconResId)
        }
        if (incrementIconResId != 0) {
            incrementButton.setImageResource(incrementIconResId)
        }


        quantityInput.setText(currentValue.toString())
        quantityInput.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                // Empty or non-numeric text leaves currentValue unchanged.
                if (text.isNotEmpty() && text.toIntOrNull() != null) {
                    val newValue = text.toInt()
                    currentValue = newValue
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        decrementButton.setOnClickListener {
            // If one fewer still costs more than amount, snaps to what amount affords, but not
            // below minValue. For example, amount 250, onePrice 100 and value 5 give 2.
            var curNum = currentValue

            //当前减问后，总额是否足够
            if ((curNum - 1) * onePrice > amount) {
                //当减问后，总额不够，等于减问后，能买上几个。
                currentValue = maxOf(amount / onePrice, minValue)
                // This branch leaves both buttons' enabled state as it was.
                quantityInput.setText((currentValue).toString())
                clickCallback?.invoke(currentValue)
            } else if (curNum > minValue) {
                curNum = currentValue - 1
                currentValue = curNum
                quantityInput.setText((currentValue).toString())

                // Reaching the minimum disables minus; otherwise plus is re-enabled while the
                // value is below the maximum.
                if (currentValue == minValue) {
                    decrementButton.isEnabled = false
                } else if (currentValue < maxValue) {
                    incrementButton.isEnabled = true
                }
                clickCallback?.invoke(currentValue)
            }
        }

        incrementButton.setOnClickListener {
            var curNum = currentValue
            // Example: amount 250, onePrice 100 and value 2 give 300 > 250, so it shows a toast
            // and does not step.
            if ((curNum + 1) * onePrice > amount) {
                ToastUtil.show("余额不足")
                return@setOnClickListener
            }

            // At maxValue the tap does nothing.
            if (currentValue < maxValue) {
                curNum = currentValue + 1
                currentValue = curNum
                quantityInput.setText((currentValue).toString())
                if (currentValue == maxValue) {
                    incrementButton.isEnabled = false
                } else if (currentValue > minValue) {
                    decrementButton.isEnabled = true
                }
                clickCallback?.invoke(currentValue)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogUtil.dx("QuantityView call onDetachedFromWindow")
        rootLayout?.let {
            val vto = it.viewTreeObserver
            vto?.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }


    fun onKeyboardOpened() {
    }


    /**
     * Clamps the typed quantity once editing ends, then reports it and recomputes both buttons.
     */
    fun onKeyboardClosed() {
        quantityInput.clearFocus()

        var finalQuantity = 0

        //判断，当前输入的总金额是否大于账户金额
        if (currentValue * onePrice > amount) {
            //超过，就等于账户全额购物
            finalQuantity = amount / onePrice

            //在大于的情况下，余额值不能超过最大值
            if (finalQuantity > maxValue) {
                finalQuantity = maxValue
            }
        } else {
            // When the current total is affordable, the cap is maxValue alone.
            finalQuantity = maxValue
        }

        // Example: amount 250, onePrice 100 and typed 7 give a cap of 2, and 7 > 2 yields 2. A
        // value below minValue yields minValue even if that exceeds the cap.
        if (currentValue < minValue) {
            finalQuantity = minValue
        } else if (currentValue > finalQuantity) {
            finalQuantity = finalQuantity
        } else {
            finalQuantity = currentValue
        }

        // setText triggers the text watcher, which stores the same value again.
        currentValue = finalQuantity
        quantityInput.setText((currentValue).toString())
        clickCallback?.invoke(currentValue)

        // Both flags are recomputed from the final value here, whereas the button handlers adjust
        // one side at a time.
        incrementButton.isEnabled = currentValue < maxValue
        decrementButton.isEnabled = currentValue > minValue
    }


}
