/*
 * Shows one heads-up notification and turns touch gestures into actions on it. setNotification
 * must run first: it fills the content from a HeadsUpNotification or its custom view, wires up to
 * three action buttons, and creates the HideHandler and the DismissThread that dismiss() and
 * onTouchEvent rely on. A tap sends the content intent, an upward drag dismisses, and a horizontal
 * drag slides and fades the content. On release, animateSwipe either snaps the content back or
 * flies it past the swipe threshold, and DismissAnimatorListener then removes it from
 * NotificationCenter. That listener also shares lastActiveTime and velocityTracker and resets
 * them.
 */
package com.zalvidor.mangoage.libs.headsUp;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HeadsUpView extends LinearLayout {

    public int screenWidth;

    /**
     * The rootView inside the inflated background. Notification content is added here, and every
     * swipe animation moves and fades this layout rather than the HeadsUpView itself.
     */
    public LinearLayout contentLayout;

    private HeadsUpNotification notification;
    private float swipeThreshold;
    /**
     * Static, so one params object is shared by every instance.
     */
    public static WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

    /**
     * rawX and rawY hold the latest event in screen coordinates. downX comes from getX while downY
     * comes from getRawY; both are compared with the raw values on ACTION_MOVE.
     */
    private float rawX = 0, rawY = 0;
    private float downX = 0, downY = 0;
    /**
     * Pointer id of the first finger at ACTION_DOWN, used to read that finger's velocity on
     * ACTION_UP.
     */
    private int activePointerId;

    /**
     * Locked on the first qualifying ACTION_MOVE, and reset to NONE only at the end of a VERTICAL
     * or HORIZONTAL ACTION_UP.
     */
    private SwipeMode swipeDirection = SwipeMode.NONE;
    private int maxFlingVelocity;
    /**
     * Package-private so DismissAnimatorListener can clear and recycle it. After a dismissal it is
     * null, and trackVelocity obtains a new one on the next touch.
     */
    VelocityTracker velocityTracker;
    public int initialOffset;
    /**
     * Current horizontal drag offset in pixels. swipeTo updates it, and each release sets it back
     * to 0.
     */
    private int offsetX;
    /**
     * Set to the notification's time by setNotification and by every touch, and set to -1 by
     * dismiss() and by DismissAnimatorListener after removal.
     */
    long lastActiveTime;
    private FlingScroller flingScroller;

    /**
     * Created in setNotification. dismiss() interrupts it, so dismiss() needs setNotification to
     * have run.
     */
    private DismissThread dismissThread;
    Handler hideHandler = null;

    /**
     * Every touch event passes through here before the switch in onTouchEvent, so the tracker
     * holds the whole gesture when ACTION_UP computes velocity.
     */
    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();

        }
        velocityTracker.addMovement(event);
    }

    /**
     * Cancels the pending notification in NotificationCenter, stops the thread and releases the
     * velocity tracker. It does not animate the view itself.
     */
    protected void dismiss() {
        NotificationCenter.getInstance(getContext()).cancelPending();
        lastActiveTime = -1;
        dismissThread.interrupt();

        // Recycle errors are swallowed. The field is nulled so the next touch obtains a new
        // tracker instead of reusing a recycled one.
        if (velocityTracker != null) {
            try {
                velocityTracker.clear();
                velocityTracker.recycle();
            } catch (IllegalStateException e) {
            }
            velocityTracker = null;
        }

    }


    /**
     * targetAlpha is handed to DismissAnimatorListener. A target of exactly 0 makes it remove the
     * current notification when its onAnimationEnd() runs.
     */
    public void animateSwipe(float fromX, float targetX, float fromAlpha, float targetAlpha) {

        // Alpha and translationX are played together on contentLayout, so the content fades while
        // it slides.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(contentLayout,
                "alpha", new float[]{fromAlpha, targetAlpha});

        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(
                contentLayout, "translationX", new float[]{fromX, targetX});

        AnimatorSet set = new AnimatorSet();
        set.playTogether(alphaAnimator, translationAnimator);
        DismissAnimatorListener dismissAnimatorListener = new DismissAnimatorListener(HeadsUpView.this, targetAlpha);
        set.addListener(dismissAnimatorListener);

        set.start();
    }

    public HeadsUpView(Context context, int layout) {
        super(context);

        LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.notification_bg, null);
        ViewConfiguration viewConfig = ViewConfiguration.get(context);
        // Upper bound, in pixels per second, for the velocity computed on ACTION_UP.
        maxFlingVelocity = viewConfig.getScaledMaximumFlingVelocity();
        contentLayout = (LinearLayout) view.findViewById(R.id.rootView);
        addView(view);

        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Half the screen width: on a 1080-pixel display it is 540. That is the drag distance at
        // which alpha reaches 0, and the projected position beyond which a release flies the
        // content off.
        swipeThreshold = screenWidth / 2f;

        this.initialOffset = 0;
        flingScroller = new FlingScroller(context);
    }

    public void swipeTo(int offset) {
        // Alpha falls linearly with distance: with threshold 540, an offset of 270 gives 0.5.
        // Anything at or past 540 clamps to 0, and the drag target to just above 0.
        float alpha = 1 - Math.abs(this.offsetX) / swipeThreshold;
        float targetAlpha = 1 - Math.abs(offset) / swipeThreshold;

        if (alpha < 0)
            alpha = 0;

        if (targetAlpha <= 0)
            targetAlpha = Float.MIN_VALUE;

        // Each step animates from the previous offsetX, so successive ACTION_MOVE calls continue
        // from where the last one ended.
        animateSwipe(this.offsetX, offset, alpha, targetAlpha);
        this.offsetX = offset;
    }

    public HeadsUpNotification getHeadsUp() {
        return notification;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        rawX = event.getRawX();
        rawY = event.getRawY();

        trackVelocity(event);
        // Every touch refreshes lastActiveTime; with no notification set, this line throws
        // NullPointerException.
        lastActiveTime = notification.getTime();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getRawY();
                activePointerId = event.getPointerId(0);

                break;

            case MotionEvent.ACTION_MOVE:

                switch (swipeDirection) {
                    case NONE:
                        // The first move past 20 pixels decides the gesture. Horizontal wins if
                        // both directions qualify, and vertical requires the finger to have moved
                        // up, not down.
                        if (Math.abs(rawX - downX) > 20) {
                            swipeDirection = SwipeMode.HORIZONTAL;
                        } else {
                            if (downY - rawY > 20)
                                swipeDirection = SwipeMode.VERTICAL;
                        }
                        break;
                    case VERTICAL:
                        // Once the gesture is vertical, every further move still more than 20
                        // pixels above the down point calls dismiss(), so it can run several times
                        // in one drag.
                        if (downY - rawY > 20)
                            dismiss();
                        break;

                    case HORIZONTAL:
                        swipeTo((int) (rawX - downX));

                        break;

                    default:
                        break;

                }

                break;

            case MotionEvent.ACTION_UP:

                // Units of 1000 give pixels per second, capped at maxFlingVelocity. The tracker is
                // non-null here because trackVelocity ran for this event.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocityX = (int) velocityTracker.getXVelocity(activePointerId);
                int currentPosition;
                float offset;

                switch (swipeDirection) {
                    case NONE:
                        // A gesture that never left NONE counts as a tap. Without a content intent
                        // the tap does nothing, and a cancelled intent is printed without
                        // dismissing.
                        if (notification.getNotification().contentIntent != null) {
                            try {
                                notification.getNotification().contentIntent.send();
                                dismiss();
                            } catch (PendingIntent.CanceledException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case VERTICAL:
                    // A vertical gesture also lands here with offsetX 0, so it takes the else
                    // branch. For example, a speed of 600 gives -600, which passes a -540
                    // threshold and sends the content left.
                    case HORIZONTAL:

                        // Projects the end point by adding |velocityX| in the direction of
                        // offsetX. Example: offsetX 100 and vx −800 give 900; above a 540
                        // threshold, it flies right and fades.
                        if (offsetX > 0) {
                            currentPosition = offsetX + Math.abs(velocityX);
                        } else {
                            currentPosition = offsetX - Math.abs(velocityX);
                        }

                        // There are three outcomes. At or past -threshold, the content flies left
                        // and fades to 0. Within the threshold, it snaps back to 0 at full alpha.
                        // Beyond +threshold, it flies right and fades to 0.
                        if (currentPosition <= -swipeThreshold) {
                            // Each branch starts the fade from the alpha the current drag distance
                            // implies, clamped at 0, using the same formula as swipeTo.
                            offset = 1 - Math.abs(offsetX) / swipeThreshold;
                            if (offset < 0)
                                offset = 0;

                            // The target alpha of exactly 0 is what makes DismissAnimatorListener
                            // remove the notification when the animation ends.
                            animateSwipe(offsetX, -(swipeThreshold + 10), offset, 0);

                        } else if (currentPosition <= swipeThreshold) {
                            offset = 1 - Math.abs(offsetX) / swipeThreshold;
                            if (offset < 0)
                                offset = 0;

                            animateSwipe(offsetX, 0, offset, 1);
                        } else {
                            offset = 1 - Math.abs(offsetX) / swipeThreshold;
                            if (offset < 0)
                                offset = 0;

                            animateSwipe(offsetX, swipeThreshold + 10, offset, 0);
                        }

                        // Reset while the animation is still running, so the next gesture measures
                        // from 0.
                        offsetX = 0;

                        swipeDirection = SwipeMode.NONE;
                        break;


                    default:
                        break;
                }
                break;

            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setCustomView(View view) {
        contentLayout.addView(view);
    }

    public void setNotification(final HeadsUpNotification notification) {

        this.notification = notification;

        // A new handler is made for each notification, tied to the Looper of the thread calling
        // setNotification.
        hideHandler = new HideHandler(this, notification);

        dismissThread = new DismissThread(this);
        // The thread is started only for notifications that are not persistent.
        if (!notification.isPersistent())
            dismissThread.start();

        lastActiveTime = notification.getTime();

        // A custom view replaces the whole default layout; icon, title, time and action buttons
        // are then not bound.
        if (notification.getCustomView() == null) {
            // INFLATE VIEW INTO ROOT
            View notificationView = LayoutInflater.from(getContext()).inflate(R.layout.notification, contentLayout, false);
            contentLayout.addView(notificationView);

            ImageView iconIM = (ImageView) notificationView.findViewById(R.id.iconIM);
            TextView titleTV = (TextView) notificationView.findViewById(R.id.titleTV);
            TextView timeTV = (TextView) notificationView.findViewById(R.id.timeTV);
            TextView messageTV = (TextView) notificationView.findViewById(R.id.messageTV);

            iconIM.setImageResource(notification.getIconRes());
            titleTV.setText(notification.getTitle());
            messageTV.setText(notification.getMessage());

            // The label shows the clock time at binding in HH:mm, not the notification's own time.
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String str = formatter.format(curDate);
            timeTV.setText(str);

            // At most three actions get buttons: menu1 for any non-empty list, menu2 from two
            // actions and menu3 from three; any further actions are not shown. Each listener reads
            // its fixed index from getActions() at click time.
            if (notification.hasActions() && notification.getActions().size() > 0) {
                notificationView.findViewById(R.id.menuL).setVisibility(View.VISIBLE);
                notificationView.findViewById(R.id.line).setVisibility(View.VISIBLE);
                notificationView.findViewById(R.id.menu1).setVisibility(View.VISIBLE);
                ImageView menuIM1 = (ImageView) notificationView.findViewById(R.id.menuIM1);
                ImageView menuIM2 = (ImageView) notificationView.findViewById(R.id.menuIM2);
                ImageView menuIM3 = (ImageView) notificationView.findViewById(R.id.menuIM3);
                TextView menuText1 = (TextView) notificationView.findViewById(R.id.menuText1);
                TextView menuText2 = (TextView) notificationView.findViewById(R.id.menuText2);
                TextView menuText3 = (TextView) notificationView.findViewById(R.id.menuText3);


                menuIM1.setImageResource(notification.getActions().get(0).icon);
                menuText1.setText(notification.getActions().get(0).title);
                notificationView.findViewById(R.id.menu1).setOnClickListener(new ActionOneClickListener(HeadsUpView.this, notification));
                if (notification.getActions().size() > 1) {
                    notificationView.findViewById(R.id.menu2).setVisibility(View.VISIBLE);
                    menuIM2.setImageResource(notification.getActions().get(1).icon);
                    menuText2.setText(notification.getActions().get(1).title);
                    notificationView.findViewById(R.id.menu2).setOnClickListener(new ActionTwoClickListener(HeadsUpView.this, notification));
                }

                if (notification.getActions().size() > 2) {
                    notificationView.findViewById(R.id.menu3).setVisibility(View.VISIBLE);
                    menuIM3.setImageResource(notification.getActions().get(2).icon);
                    menuText3.setText(notification.getActions().get(2).title);
                    notificationView.findViewById(R.id.menu3).setOnClickListener(new ActionThreeClickListener(HeadsUpView.this, notification));
                }

            }
        } else {
            setCustomView(notification.getCustomView());
        }
    }

}
