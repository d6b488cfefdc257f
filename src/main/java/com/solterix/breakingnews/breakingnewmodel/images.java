/*
 * An empty class with no fields or methods, so it holds no data.
 */
package com.solterix.breakingnews.breakingnewmodel;

public class images {
}
