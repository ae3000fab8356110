/*
 * Gives each thread its own SimpleDateFormat for yyyy-MM-dd dates, created on that thread's first
 * get().
 */
package com.zalvidor.mangoage.util;

import java.text.SimpleDateFormat;

final class DateFormatThreadLocal extends ThreadLocal {
    protected SimpleDateFormat createFormat() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override // java.lang.ThreadLocal
    protected Object initialValue() {
        return createFormat();
    }
}
