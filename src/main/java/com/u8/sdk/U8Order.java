package com.u8.sdk;

/**
 * An order of a single payment, as reported by onSinglePayResult.
 */
public class U8Order {
}
