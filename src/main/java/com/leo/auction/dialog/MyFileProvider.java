/*
 * Empty subclass of FileProvider that adds no behaviour of its own.
 */
package com.leo.auction.dialog;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider  {
}
