package com.u8.sdk;

/**
 * One product of a product query, as reported by onProductQueryResult.
 */
public class ProductQueryResult {
}
