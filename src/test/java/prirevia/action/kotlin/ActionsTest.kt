/*
 * Runs the Kotlin actions through the host's Context against local HTML pages: each test writes
 * pages and a script into a fresh temp folder, starts on p1.html, then checks the flags, output
 * files or action status left behind. The tests cover flag parsing, building and writing a quoted
 * row, and paging through forms with and without the stop-at-fork flag.
 */
package prirevia.action.kotlin

import java.io.File
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import sln.app.Context
import sln.app.action.Action
import sln.app.action.ActionBasic

class ActionsTest {
    @TempDir
    lateinit var dir: File

    // Page n, with a page-number box whose form leads to page next unless next is 0.
    private fun page(n: Int, next: Int) = File(dir, "p$n.html").writeText(
        (if (next > 0) "<form action='p$next.html'><input id='p' value='$n'><input type='submit'></form>" else "") +
            "<p class='item'>i$n</p><p id='area'>zone</p>")

    private fun run(vararg lines: String): Context {
        // Only the text before the first space decides: "ActionScrape | .item" gets this package
        // prefixed, while sln.app.action.misc.ActionFork stays as is.
        File(dir, "s").writeText(lines.joinToString("\n") { (if ('.' in it.substringBefore(' ')) "" else "prirevia.action.kotlin.") + it })
        return Context.start(File(dir, "p1.html").toURI().toString(), File(dir, "s").path, dir.path)
    }

    @Test
    fun flagsSkipEntriesWithoutWhitespace() {
        page(1, 0)
        // "skipped" has no whitespace to split a key from a value, so no entry is expected for it.
        assertEquals(mapOf("a" to "1", "b" to "two words"), run("ActionFlags | a 1, b two words, skipped").flagMap)
    }

    @Test
    fun exportBuildsRowAndWritesIt() {
        page(1, 0)
        // The literal a,"b is expected quoted, with its quote doubled.
        val row = "i1,\"a,\"\"b\",zone" + System.lineSeparator()
        val context = run("ActionScrape | .item", "ActionExport | row", "ActionExport | row | a,\"b",
            "sln.app.action.misc.ActionFork | #area", "ActionExport | row | from_area",
            "ActionExport | row | new_line", "ActionExport | row | to_file")
        assertEquals(row, context.flagMap["row"])
        assertEquals(row, File(dir, "output").listFiles()!!.single().readText())
    }

    @Test
    fun nextPagePagesUntilLastPageAndFailsWithoutBox() {
        page(1, 2); page(2, 3); page(3, 3)
        val script = arrayOf("ActionNextPage | #p | End", "sln.app.action.misc.ActionFork | body",
            "ActionScrape | .item", "ActionExport | row")
        // Fork actions run from page 2 on, queued again by each paging run; page 3 is paged twice.
        assertEquals("i2,i3,i3,i3,i3,", run(*script).flagMap["row"])
        assertEquals("i2,", run("ActionFlags | nextpage.stopatfork true", *script).flagMap["row"])
        // Rewriting page 1 without a form leaves no #p box. The paging action, first in the
        // script, should fail, while the later actions still scrape page 1.
        page(1, 0)
        val context = run("ActionNextPage | #p | End", "ActionScrape | .item", "ActionExport | row")
        assertEquals(Action.Status.FAIL, (context.actions[0] as ActionBasic).status)
        assertEquals("i1,", context.flagMap["row"])
    }
}
