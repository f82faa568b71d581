// Stand-in for the scraping host's input action, which types its second parameter into the element.
package sln.app.action.form;

import java.util.List;
import org.openqa.selenium.WebElement;
import sln.app.Context;
import sln.app.action.ActionBasic;

public class ActionInput extends ActionBasic {
    public final String value;

    public ActionInput(Context context, List<String> params) {
        super(context, params);
        value = params.size() > 1 ? params.get(1) : null;
    }

    public void postProcess(WebElement ele) {
        if (ele != null && value != null) ele.sendKeys(value);
    }
}
