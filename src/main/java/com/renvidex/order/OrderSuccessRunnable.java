/*
 * Task that shows the order success screen's rating dialog when it runs, such as after a posted
 * delay.
 */
package com.renvidex.order;

class OrderSuccessRunnable implements Runnable {

    final OrderSuccess orderSuccess;

    OrderSuccessRunnable(OrderSuccess ordersuccess) {
        orderSuccess = ordersuccess;
    }

    @Override
    public void run() {
        orderSuccess.showRateDialog();
    }
}
