package cn.beecloud;

/**
 * Tests only: makes the BeeCloud stand-in answer payments as paid ("SUCCESS") or, by default,
 * unpaid ("CANCEL"). Lives with the tests, so the app cannot reach it.
 */
public final class BCPayTestSwitch {
    public static void setPaid(boolean paid) {
        BCPay.paidForTests = paid;
    }
}
