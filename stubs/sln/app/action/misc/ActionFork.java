// Stand-in for the scraping host's fork, which makes the element it finds the area.
package sln.app.action.misc;

import java.util.List;
import org.openqa.selenium.WebElement;
import sln.app.Context;
import sln.app.action.ActionBasic;

public class ActionFork extends ActionBasic {
    public ActionFork(Context context, List<String> params) {
        super(context, params);
    }

    public WebElement process() {
        WebElement ele = super.process();
        if (status == Status.DONE) context.areaEle = ele;
        return ele;
    }
}
