// Stand-in for the scraping host's action type.
package sln.app.action;

import org.openqa.selenium.WebElement;

public interface Action {
    enum Status { READY, DONE, FAIL }

    WebElement process();

    void postProcess(WebElement ele);

    // Queues the action to run again.
    void take();
}
