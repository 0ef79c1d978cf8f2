package com.talrera.live.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 连击倒计时按钮：开始后显示剩余时间（0.1 秒一格），每次点击算一次连击并重新计时，
 * 每 3 秒报一次，计时到 0 时结束
 */
public class ProgressBarView extends FrameLayout {

    public static final int STATE_IDLE = 0;
    public static final int STATE_COUNTING = 1;
    private static final int COUNTDOWN_TICKS = 50;

    /** 连击的各个时刻 */
    public interface ComboTimerListener {
        void onComboEnd();

        void onComboTick();

        void onComboThreeSeconds();
    }

    interface ProgressCallback {
        void onComplete();

        void onPulse();
    }

    interface OnProgressBarClickListener {
        void onProgressBarClick();
    }

    int state = STATE_IDLE;
    boolean running;
    int countdown;
    final TextView countdownText;
    final View progressLayout;
    final Handler handler = new ProgressBarHandler(this);
    private final Handler tickHandler = new Handler(Looper.getMainLooper());
    ProgressCallback progressCallback;
    OnProgressBarClickListener listener;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            countdown--;
            handler.sendEmptyMessage(0);
            if (countdown <= 0) {
                running = false;
                handler.removeMessages(2);
                handler.sendEmptyMessage(1);
            } else {
                tickHandler.postDelayed(this, 100L);
            }
        }
    };

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        countdownText = new TextView(context);
        countdownText.setTextColor(Color.WHITE);
        countdownText.setGravity(Gravity.CENTER);
        addView(countdownText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressLayout = this;
        setOnClickListener(new ProgressBarClickListener(this));
    }

    boolean isCountingDown() {
        return countdown > 0;
    }

    /** 开始计时 */
    public void startCountdown(final ComboTimerListener timerListener) {
        progressCallback = new ProgressCallback() {
            @Override
            public void onComplete() {
                state = STATE_IDLE;
                timerListener.onComboEnd();
            }

            @Override
            public void onPulse() {
                timerListener.onComboThreeSeconds();
            }
        };
        listener = new OnProgressBarClickListener() {
            @Override
            public void onProgressBarClick() {
                timerListener.onComboTick();
                resetCountdown();
            }
        };
        state = STATE_COUNTING;
        progressLayout.setVisibility(View.VISIBLE);
        resetCountdown();
        handler.removeMessages(2);
        handler.sendEmptyMessageDelayed(2, 3000L);
    }

    /** 从头计时 */
    public void resetCountdown() {
        countdown = COUNTDOWN_TICKS;
        countdownText.setText(String.valueOf(countdown));
        tickHandler.removeCallbacks(ticker);
        running = true;
        tickHandler.postDelayed(ticker, 100L);
    }
}
