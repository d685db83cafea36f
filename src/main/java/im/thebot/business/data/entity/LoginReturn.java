/*
 * Carries a single return-code string, which stays null until setReturncode is called.
 */
package im.thebot.business.data.entity;

public class LoginReturn {

    private String returncode;

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public String getReturncode() {
        return returncode;
    }
}
