/*
 * Turns plain text into a component in which each substring matching URL_PATTERN becomes a
 * clickable link, and the text around the matches is appended in order as plain pieces.
 */
package dev.telnezo.noba.utils.mc.text

import java.net.URI
import java.net.URISyntaxException
import java.util.regex.Pattern

import net.minecraft.class_2561
import net.minecraft.class_5250

/**
 * Matches an optional scheme with ://, then a dotted four-number host or a name with a dot and a
 * letter suffix, an optional port, and as few further characters as possible before !, a double
 * quote, §, a space, a newline or the end.
 */
private val URL_PATTERN = Pattern.compile(
	"((?:[a-z0-9]{2,}:\\/\\/)?(?:(?:[0-9]{1,3}\\.){3}[0-9]{1,3}|(?:[-\\w_]{1,}\\.[a-z]{2,}?))(?::[0-9]{1,5})?.*?(?=[!\"§ \n]|\$))",
	Pattern.CASE_INSENSITIVE
)

/**
 * Finds any URLs in the string and replaces them with clickable links in the returned component
 */
fun String.parseToComponentWithLinks(allowMissingHeader: Boolean = true, underline: Boolean = false, blue: Boolean = false): class_2561 {
	var component: class_5250? = null
	val matcher = URL_PATTERN.matcher(this)
	var lastEnd = 0

	while (matcher.find()) {
		val start = matcher.start()
		val end = matcher.end()

		val beforeMatch = this.substring(lastEnd, start)
		if (beforeMatch.isNotEmpty()) {
			if (component == null) {
				component = class_2561.method_43470(beforeMatch)
			} else {
				component.method_27693(beforeMatch)
			}
		}
		lastEnd = end

		var url = this.substring(start, end)
		val href = class_2561.method_43470(url)
		try {
			if (URI(url).scheme == null) {
				if (!allowMissingHeader) {
					if (component == null) {
						component = class_2561.method_43470(url)
					} else {
						component.method_27693(url)
					}
					continue
				}
				url = "http://$url"
			}
		} catch (_: URISyntaxException) {
			if (component == null) {
				component = class_2561.method_43470(url)
			} else {
				component.method_27693(url)
			}
			continue
		}

		href.openUrl(url)
		if (underline) href.underline()
		if (blue) href.blue()

		if (component == null) {
			component = class_2561.method_43470("")
		}
		component.method_10852(href)
	}

	// component can still be null here only when nothing matched, since every match sets it, so
	// the whole string then becomes one component.
	val afterLastMatch = this.substring(lastEnd)
	if (component == null) {
		component = class_2561.method_43470(afterLastMatch)
	} else if (afterLastMatch.isNotEmpty()) {
		component.method_10852(class_2561.method_43470(this.substring(lastEnd)))
	}
	return component!!
}
