package dev.telnezo.noba.features.ui.infobox.functions

/**
 * [InfoBoxModule]-compatible variant of [FunctionManager]
 */
interface Functions {
	/**
	 * Each InfoBoxModule contributes this list; FunctionManager flattens all of them into one map.
	 */
	val functions: List<InfoBoxFunction<*>>
}
