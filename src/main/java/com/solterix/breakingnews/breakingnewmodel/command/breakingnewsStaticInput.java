package com.solterix.breakingnews.breakingnewmodel.command;

/**
 * One entry of the static_inputs array: a file of the template added to every render, with the
 * name, prefix and postfix of an image entry.
 */
public class breakingnewsStaticInput extends breakingnewsImage {
}
