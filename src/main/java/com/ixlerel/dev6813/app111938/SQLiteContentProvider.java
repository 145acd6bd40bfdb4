/*
 * Declares an abstract ContentProvider base with a per-thread transaction flag.
 */
package com.ixlerel.dev6813.app111938;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {
    private final ThreadLocal<Boolean> inTransaction = new ThreadLocal<>();

}
