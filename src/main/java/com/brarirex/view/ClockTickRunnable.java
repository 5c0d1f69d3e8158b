/*
 * Runs one tick of a CustomDigitalClock countdown while the clock is not detached. It shows the
 * whole seconds left until endTime, as a refund notice when flag is 1 and as a plain duration
 * otherwise. It then reposts clock.ticker on the clock's handler for the next whole uptime second.
 */
package com.brarirex.view;

import android.os.SystemClock;

class ClockTickRunnable implements Runnable {
    final CustomDigitalClock clock;

    ClockTickRunnable(CustomDigitalClock customDigitalClock) {
        this.clock = customDigitalClock;
    }

    public void run() {
        if (!this.clock.detached) {
            long now = System.currentTimeMillis();
            // notify the listener once when five minutes remain
            if (now / 1000 == (this.clock.endTime / 1000) - 300) {
                this.clock.clockListener.onFiveMinutesLeft();
            }
            // The milliseconds left are divided down to whole seconds, truncating, so 125 900 ms
            // gives 125. The result is kept in a class-level field.
            CustomDigitalClock.lastUpdate = this.clock.endTime - now;
            CustomDigitalClock.lastUpdate /= 1000;
            if (CustomDigitalClock.lastUpdate > 0) {
                if (this.clock.flag == 1) {
                    this.clock.setText(CustomDigitalClock.formatRefundNotice(CustomDigitalClock.lastUpdate));
                } else {
                    this.clock.setText(CustomDigitalClock.formatDuration(CustomDigitalClock.lastUpdate));
                }
            } else if (CustomDigitalClock.lastUpdate < 0) {
                if (this.clock.flag == 1) {
                    this.clock.setText("如果卖家同意或在0天00小时00分钟00秒（8天倒计时） 未处理，系统将退款给您。");
                } else {
                    this.clock.setText("0天00小时00分钟00秒");
                }
            }
            this.clock.invalidate();
            long next = SystemClock.uptimeMillis();
            // Round up to the next whole second of uptime, so 12 345 becomes 13 000. A detached
            // clock posts nothing, which ends the loop.
            next += 1000 - (next % 1000);
            this.clock.handler.postAtTime(this.clock.ticker, next);
        }
    }
}
