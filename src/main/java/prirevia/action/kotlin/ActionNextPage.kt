/*
 * Pages through a listing using an input field that shows the current page number. process records
 * the next page to submit or detects the last page. For the value "End", postProcess types that
 * number with Enter and calls take on itself again. It then calls take on each next action of a
 * fork found ahead, unless "nextpage.stopatfork" is true.
 */
package prirevia.action.kotlin

import org.openqa.selenium.Keys
import org.openqa.selenium.WebElement
import sln.app.Context
import sln.app.action.Action
import sln.app.action.ActionBasic
import sln.app.action.form.ActionInput
import sln.app.action.misc.ActionFork

class ActionNextPage(context: Context, params: List<String>) : ActionInput(context, params) {

    val UNTIL_END : String = "End"
    var submitPageNumber = 0
    var lastPage = false

    override fun process(): WebElement? {
        helper.getContextValue(value)
        val ele = findElement()
        status = if(ele != null) {
            val curPage = ele.getAttribute("value").trim().toInt()
            // A field showing 3 makes the next submit 4; if it still shows 3 afterwards, 4 > 3
            // marks the last page.
            if(submitPageNumber <= curPage) {
                submitPageNumber = curPage+1
            } else {
                lastPage = true
            }
            Action.Status.DONE
        } else {
            Action.Status.FAIL
        }
        return ele
    }

    override fun postProcess(ele: WebElement?) {
        val stopAtFork = "true".equals(context.flagMap["nextpage.stopatfork"] as String?, true)
        if(!lastPage) {
            super.postProcess(ele)
        }
        ele?.let {
            if (UNTIL_END.equals(value, true) && !lastPage) {
                ele.clear()
                ele.sendKeys(submitPageNumber.toString(), Keys.ENTER)
                helper.wait(8)
                this.take()
            }
        }
        val fork = helper.findAheadAction(ActionFork::class.java, "") as ActionBasic?
        if(fork != null && !stopAtFork) {
            fork.nextActions.forEach {
                it.take()
            }
        }
    }

}
