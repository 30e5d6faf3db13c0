/*
 * Declares an empty package-private class with no members.
 */
package com.alipay.m.cashier.ui.logging;

class Placeholder {
}
