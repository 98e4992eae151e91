/*
 * Countdown for the order session. Each tick decrements a shared seconds counter and refreshes the
 * display. When it finishes, it marks the timer stopped and then reports the session as expired.
 */
package com.renvidex.order;

import android.os.CountDownTimer;

class OrderCountdownTimer extends CountDownTimer {

    final OrderDetails details;

    OrderCountdownTimer(OrderDetails details, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.details = details;
    }

    @Override
    public void onFinish() {
        // The state is set before onSessionExpired runs, so that code already sees the timer as
        // stopped.
        details.timerState = OrderDetails.TimerState.STOPPED;
        details.onSessionExpired();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Subtracts one per tick, so the counter tracks seconds only when the tick interval is one
        // second.
        details.remainingSeconds = details.remainingSeconds - 1;
        details.updateTimer(millisUntilFinished);
    }
}
