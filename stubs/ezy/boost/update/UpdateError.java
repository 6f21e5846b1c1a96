// Stand-in for the app-update library (ezy.boost.update.UpdateError): what went wrong, as a
// readable message.
package ezy.boost.update;

public class UpdateError {
    private final String message;

    public UpdateError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
