/*
 * Generic listener with one method that passes a caller three typed values in a single call.
 */
package com.solterix.breakingnews.breakingnewlisterner;

public interface Callback<T,V,P> {
    void onSingleCallback(T data,V response,P param);
}
