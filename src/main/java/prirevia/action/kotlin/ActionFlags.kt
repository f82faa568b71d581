/*
 * Splits the first parameter on commas and stores each entry in the context's flag map, split at
 * its first whitespace run, so "a 1, b x y" gives a="1" and b="x y".
 */
package prirevia.action.kotlin

import org.openqa.selenium.WebElement
import sln.app.Context
import sln.app.action.Action
import sln.app.action.ActionBasic

class ActionFlags(context: Context?, params: List<String>?) : ActionBasic(context, params){

    override fun process(): WebElement? {
        val pairs = params[0].split(',')
        pairs.forEach {
            val trimmed = it.trim()
            // key and value are separated by the first run of whitespace
            val kv = trimmed.split("\\s+".toRegex(), 2)
            // An entry with no whitespace, like "a", is skipped.
            if(kv.size >= 2) {
                context.flagMap[kv[0]] = kv[1]
            }
        }
        status = Action.Status.DONE
        return super.process()
    }

}
