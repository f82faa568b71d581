// Stand-in for the scraping host's context and start: flags, page, script and queue of actions.
package sln.app;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.htmlunit.HtmlUnitDriver;
import sln.app.action.Action;
import sln.app.action.ActionBasic;

public class Context {
    public final Map<String, Object> flagMap = new LinkedHashMap<>();
    public WebElement areaEle, currentItem;
    public String workspacePath;
    public final List<Action> actions = new ArrayList<>();
    public final ArrayDeque<Action> queue = new ArrayDeque<>();
    // JavaScript on, so that waits can read the page's readyState.
    public final WebDriver driver = new HtmlUnitDriver(true);

    // Arguments: URL SCRIPT [WORKSPACE].
    public static void main(String[] args) throws Exception {
        Context context = start(args);
        context.flagMap.forEach((k, v) -> System.out.println(k + "=" + v));
        for (Action action : context.actions) {
            if (((ActionBasic) action).status == Action.Status.FAIL) System.out.println("FAIL " + action.getClass().getName());
        }
    }

    public static Context start(String... args) throws Exception {
        Context context = new Context();
        try {
            context.workspacePath = args.length > 2 ? args[2] : ".";
            // One action a line: its class name, then each parameter after " | ".
            for (String line : Files.readAllLines(Path.of(args[1]))) {
                if (line.isBlank()) continue;
                List<String> parts = List.of(line.trim().split(" \\| "));
                context.actions.add((Action) Class.forName(parts.get(0)).getConstructor(Context.class, List.class)
                        .newInstance(context, parts.subList(1, parts.size())));
            }
            context.driver.get(args[0]);
            context.queue.addAll(context.actions);
            while (!context.queue.isEmpty()) {
                Action action = context.queue.poll();
                action.postProcess(action.process());
            }
        } finally {
            context.driver.quit();
        }
        return context;
    }
}
