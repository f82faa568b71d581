package prirevia.action.kotlin

import org.openqa.selenium.WebElement
import sln.app.Context
import sln.app.action.Action
import sln.app.action.ActionBasic

/**
 * Accumulates a comma-separated row in the flag named by the first parameter; the second parameter
 * picks the value or a command.
 */
class ActionExport(context: Context?, params: List<String>?) : ActionBasic(context, params){

    override fun process(): WebElement? {
        params.getOrNull(0)?.let{
            val curVal = context.flagMap[it] as String? ?: ""
            var expVal = (params.getOrNull(1) ?: "").trim()
            when(expVal) {
                "from_area" -> { expVal = context.areaEle?.text ?: ""}
                "" -> { expVal = context.currentItem?.text ?: ""}
                "to_file" -> {
                    // The file name carries a timestamp, so exports made in different seconds
                    // never overwrite each other.
                    val filePath = context.workspacePath + "/output/" + this.javaClass.simpleName + "_"+ coTStr() + ".csv"
                    coFile(filePath)?.writeText(curVal.trimEnd(',')) ?: error("Cannot create $filePath")
                    expVal = "to_file"
                }
                "new_line" -> {
                    expVal = System.lineSeparator()
                }
            }
            // A line break ends the row and replaces the trailing separator.
            if(expVal == System.lineSeparator()) {
                context.flagMap[it] = curVal.trimEnd(',') + expVal
            } else if(expVal != "to_file") {
                // Every appended value gets a trailing comma, which a line break or the file write
                // trims off. Values with a comma, quote or line break are quoted.
                val field = if (expVal.any { c -> c in ",\"\r\n" }) "\"" + expVal.replace("\"", "\"\"") + "\"" else expVal
                context.flagMap[it] = curVal + field + ','
            }
            status = Action.Status.DONE
        }
        return super.process()
    }
}
