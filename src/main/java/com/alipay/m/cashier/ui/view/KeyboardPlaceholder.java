/*
 * Empty package-private class with no members.
 */
package com.alipay.m.cashier.ui.view;

class KeyboardPlaceholder {
}
