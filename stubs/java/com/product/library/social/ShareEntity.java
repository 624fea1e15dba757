/*
 * Plain stand-in for the share library (com.product.library.social, not served): a share
 * described in one piece; the app's screens hand none.
 */
package com.product.library.social;

public class ShareEntity {
}
