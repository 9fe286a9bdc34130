/*
 * Declares an abstract ContentProvider base holding a per-thread transaction flag.
 */
package com.ixlerel.dev637521.app863157;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {
    private final ThreadLocal<Boolean> inTransaction = new ThreadLocal<>();
}
