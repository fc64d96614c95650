/*
 * Fills each card cell in a grid and handles upgrading a card. For each card, convert picks the
 * front, shining or back image and a border for the card's grade. It shows either the upgrade
 * label or chip progress, and it sets up a looping rotationY wobble. A click leads to
 * requestUpgrade, or a long press leads to upgradeCardDebug, and both end in showUpgradeResult.
 * Grade 5+ cards play a particle burst whose end posts event 2042 with the position, while lower
 * grades open CardAnimationFragment. bindFragment must be called before any binding.
 */
package com.talrera.wawaji.card

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalnelin.quzhua.R
import com.zalnelin.quzhua.moudle.adapter.BaseViewHolder
import com.zalnelin.quzhua.moudle.adapter.RecyclerAdapter
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import de.greenrobot.event.EventBus
import me.samlss.bloom.Bloom
import me.samlss.bloom.effector.BloomEffector
import me.samlss.bloom.listener.BloomListener
import me.samlss.bloom.shape.distributor.StarShapeDistributor

class CollectCardChildAdapter(context: Context, private val seriesId: String):
    RecyclerAdapter<CardInfo.CardItemInfo>(context, R.layout.fr_collect_card_item) {

    /**
     * Accessed by image loading, the burst and result handling; reading it before bindFragment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var fragment: CollectCardFragment

    /**
     * Only the latest burst is kept; each playBloom cancels the previous one first.
     */
    private var bloom: Bloom? = null

    fun bindFragment(fragment: CollectCardFragment) {
        this.fragment = fragment
    }
    /**
     * 按等级对应的边框资源ID
     */
    private val borderDrawableIds = intArrayOf(
        R.drawable.xx1,
        R.drawable.xx2,
        R.drawable.xx3,
        R.drawable.xx4,
        R.drawable.xx5
    )

    /**
     * index is the adapter position: it selects the acceleration angle and is posted as the event
     * argument. For example, position 4 gives 105, and positions not listed use 90.
     */
    fun playBloom(index: Int, iv: ConstraintLayout, chipAmount: Long) {
        bloom?.cancel()

        val angleRange = when (index) {
            1 -> 100
            2 -> 110
            4 -> 105
            5 -> 115
            7 -> 110
            8 -> 125
            else -> 90
        }
        // The anchor sits at the card view's width and twice its height.
        bloom = Bloom.with(fragment.activity)
            .setParticleRadius(10f) // 设置粒子的半径
            .setShapeDistributor(StarShapeDistributor()) // 设置粒子发射器的形状
            .setEffector(
                BloomEffector.Builder()
                    .setDuration(2000L) // 爆炸效果时长2秒
                    .setScaleRange(0.5f, 0.8f) // 缩放Range
                    .setSkewRange(0.05f, 0.15f) // 粒子倾斜的Range
                    .setRotationSpeedRange(0.01f, 0.05f) //粒子旋转角度Range
                    .setSpeedRange(0.1f, 0.5f) // 粒子速度Range
                    .setAcceleration(0.0015f, angleRange) // 粒子的加速度
                    .setAnchor(iv.width, iv.height * 2) // 锚点
                    .setFadeOut(500L, AccelerateInterpolator()) // 渐隐动画
                    .build()
            )
        bloom?.setBloomListener(object : BloomListener {
            override fun onBegin() {
                // 分解声音只要一次
                CardSoundPlayer.play(fragment.context, "broken.mp3")
            }

            override fun onEnd() {
                // The fragment answers event 2042 by reloading only this position. The chip total
                // becomes the activity's sumAmount plus the chips this burst added; if the host is
                // not CollectCardActivity, only the event is posted.
                val activity = fragment.activity as? CollectCardActivity
                EventBus.getDefault().post(MsgEvent.obtainInt(2042, index))
                activity?.flushMyChipAmount(activity.sumAmount + chipAmount)
            }
        })
        bloom?.boom(iv)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: CardInfo.CardItemInfo?) {
        if (null == item) return

        // Captured at bind time and reused later by the click and long-press paths.
        val position = holder.layoutPosition
        val clImg = holder.getView<ConstraintLayout>(R.id.cl_img)
        val ivImg = holder.getView<ImageView>(R.id.iv_img_back)

        var tvUpgradeText = "解锁啦！"

        // 根据等级加载图片
        if (item.grade > 0) {
            tvUpgradeText = "升级啦！"
            // Grades 1–4 show img; grade 5 and above show shiningImg.
            val url = if (item.grade < 5) item.img else item.shiningImg
            loadImage(this.fragment, url, ivImg)
            holder.setVisible(R.id.iv_border, true)

            // Keeps the index within the five borders: grade 1 maps to 0 and grade 7 maps to 4.
            val gradeIndex = (item.grade - 1).coerceIn(0, 4)
            holder.setImageResource(R.id.iv_border, borderDrawableIds[gradeIndex])
        } else {
            loadImage(this.fragment, item.backImg, ivImg)
            holder.setVisible(R.id.iv_border, false)
        }
        holder.setText(R.id.tv_upgrade, tvUpgradeText)

        var canUpgrade = false
        // Reaching the target enables clicking at every grade. At grade 5+, the progress text
        // stays visible instead of the label, for example "12/10".
        if (item.chipAmount >= item.targetAmount) {
            if (item.grade >= 5) {
                holder.setVisibleNotGone(R.id.tv_upgrade, false)
                holder.setVisible(R.id.sp_text, true)
                holder.setText(R.id.sp_text, "${item.chipAmount}/${item.targetAmount}")
            } else {
                holder.setVisibleNotGone(R.id.tv_upgrade, true)
                holder.setVisible(R.id.sp_text, false)
            }
            canUpgrade = true

        } else {
            holder.setVisibleNotGone(R.id.tv_upgrade, false)
            holder.setVisible(R.id.sp_text, true)
            holder.setText(R.id.sp_text, "${item.chipAmount}/${item.targetAmount}")
        }
        // 复用前先结束该视图上一次绑定时的动画
        val oldAnim = clImg.tag as? ObjectAnimator
        // Ends whatever animator the previous bind stored in the view's tag, so a recycled view
        // does not keep two animators running.
        oldAnim?.end()
        // 旋转动画
        val rotationAnim = ObjectAnimator.ofFloat(
            clImg, "rotationY",
            0f, 20f, -20f, 20f, -20f,0f
        )
        // Only upgradable cards below grade 5 wobble, looping every 1.5 s until ended.
        if (canUpgrade && item.grade < 5) {
            rotationAnim.duration = 1500
            rotationAnim.repeatCount = ValueAnimator.INFINITE


            if (!rotationAnim.isStarted) {
                rotationAnim.start()
            }
        }

        // Stored even when not started, so the next bind and the upgrade paths can end it.
        clImg.tag = rotationAnim
        // Cards below target get no click listener. At grade 5+, chips below lowestAmount only
        // show a toast. Otherwise clicks within 1000 ms of the last one are dropped.
        val itemClick: (View.() -> Unit)? = if (canUpgrade) {
            {
                if (item.grade >= 5 && item.chipAmount < item.lowestAmount) {
                    ToastUtil.show("没有达到最小分解数目${item.lowestAmount}，无法分解！")
                } else if (!CardClickGuard.isFastClick(1000L)) {
                    requestUpgrade(item, position, clImg, rotationAnim)
                }
            }
        } else {
            null
        }
        holder.setOnItemClickListener(itemClick?.let { click -> View.OnClickListener { click(it) } })
        // Returning false when debug is off leaves the long press unconsumed.
        holder.setOnItemLongClickListener(View.OnLongClickListener {
            // 如果是调试模式，则走假数据
            if (CardDebugData.enabled) {
                upgradeCardDebug(item, position, clImg, rotationAnim)
                return@OnLongClickListener true
            }
            // 如果是其他情况，不拦截，让事件继续传递
            return@OnLongClickListener false
        })
    }

    /**
     * Feeds CardDebugData's canned result through the same result path, skipping the network.
     */
    fun upgradeCardDebug(
        item: CardInfo.CardItemInfo,
        position: Int,
        clImg: ConstraintLayout,
        anim: ObjectAnimator
    ) {
        val data = CardDebugData.upgradeInfo()

        showUpgradeResult(item, position, clImg, anim, data)

    }

    fun requestUpgrade(item: CardInfo.CardItemInfo, position: Int, clImg: ConstraintLayout, anim: ObjectAnimator) {
        // Sends this card's id with the series id; responses with null data or what <= 0 are
        // dropped silently.
        val call = getCardService().reqCardGoUp(item.cardId, seriesId)
        call.enqueue(object : Tcallback<BaseEntity<CardUpInfo>>() {
            override fun onCallback(baseInfo: BaseEntity<CardUpInfo>?, what: Int) {
                // 要求 data 不为空且请求成功才处理
                val upgradeInfo = baseInfo?.data ?: return

                if (what <= 0) return
                // 传入非空对象
                showUpgradeResult(item, position, clImg, anim, upgradeInfo)
            }
        })
    }

    /**
     * Does nothing unless hosted by CollectCardActivity. Grade 5+ stops the wobble and bursts with
     * the returned addChipAmount. Lower grades add the animation fragment only if none tagged
     * "card" exists, so repeated results do not stack. commitNowAllowingStateLoss runs it
     * immediately, even after state is saved.
     */
    fun showUpgradeResult(item: CardInfo.CardItemInfo, position: Int, clImg: ConstraintLayout, anim: ObjectAnimator?, upgradeInfo: CardUpInfo) {
        val activity = (fragment.activity as? CollectCardActivity) ?: return

        if (item.grade >= 5) {
            anim?.end()
            playBloom(position, clImg, upgradeInfo.addChipAmount)
        } else {
            val fm = activity.supportFragmentManager
            if (fm.findFragmentByTag("card") == null) {
                val frag = CardAnimationFragment.newInstance(position, clImg, item, upgradeInfo, anim)
                fm.beginTransaction()
                    .replace(R.id.frame_card, frag, "card")
                    .commitNowAllowingStateLoss()
            }
        }
    }

}
