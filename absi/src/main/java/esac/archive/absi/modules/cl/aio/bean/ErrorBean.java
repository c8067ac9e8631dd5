package esac.archive.absi.modules.cl.aio.bean;

import java.io.Serializable;

/**
 * HTTP status code and message of a failed request, handed to the error page as a request
 * attribute.
 */
public class ErrorBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * This stays 0 until set, and message stays null, so the error page must set both.
     */
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
