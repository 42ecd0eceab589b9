/*
 * Empty fragment subclass that adds nothing to MySupportFragment.
 */
package com.leo.auction.app;

public class BaseBackFragment extends MySupportFragment {
}
