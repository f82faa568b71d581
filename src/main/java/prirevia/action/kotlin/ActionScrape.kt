/*
 * Adds no behavior of its own: processing is delegated unchanged to the base action class.
 */
package prirevia.action.kotlin

import org.openqa.selenium.WebElement
import sln.app.Context
import sln.app.action.ActionBasic

class ActionScrape(context: Context?, params: List<String>?) : ActionBasic(context, params) {

    override fun process(): WebElement {
        return super.process()
    }

}
