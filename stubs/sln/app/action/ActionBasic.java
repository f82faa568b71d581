// Stand-in for the scraping host's base action, which finds its element by a CSS selector.
package sln.app.action;

import java.time.Duration;
import java.util.List;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.WebDriverWait;
import sln.app.Context;

public class ActionBasic implements Action {
    public final Context context;
    public final List<String> params;
    public Status status = Status.READY;
    public final Helper helper = new Helper();

    public ActionBasic(Context context, List<String> params) {
        this.context = context;
        this.params = params;
    }

    public List<Action> getNextActions() {
        List<Action> all = context.actions;
        return all.subList(all.indexOf(this) + 1, all.size());
    }

    public WebElement findElement() {
        if (params.isEmpty()) return null;
        List<WebElement> found = context.driver.findElements(By.cssSelector(params.get(0)));
        return found.isEmpty() ? null : found.get(0);
    }

    public WebElement process() {
        // An action that did its work already skips the finding.
        if (status != Status.DONE) {
            WebElement ele = findElement();
            if (ele != null) context.currentItem = ele;
            status = ele != null ? Status.DONE : Status.FAIL;
        }
        return context.currentItem;
    }

    public void postProcess(WebElement ele) {
    }

    public void take() {
        status = Status.READY;
        context.queue.add(this);
    }

    public class Helper {
        public Object getContextValue(String v) {
            return context.flagMap.getOrDefault(v, v);
        }

        // Waits until the page has loaded, at most the given seconds.
        public void wait(int seconds) {
            new WebDriverWait(context.driver, Duration.ofSeconds(seconds)).until(d ->
                    "complete".equals(((JavascriptExecutor) d).executeScript("return document.readyState")));
        }

        // An empty name matches any first parameter.
        public Action findAheadAction(Class<?> type, String name) {
            for (Action action : getNextActions()) {
                if (type.isInstance(action) && (name.isEmpty() || ((ActionBasic) action).params.indexOf(name) == 0))
                    return action;
            }
            return null;
        }
    }
}
