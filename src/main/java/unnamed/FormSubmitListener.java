/*
 * One-method callback interface; implementers receive the server's answer as an untyped Object.
 */
package unnamed;

/**
 * Told by the who-is-this form dialog when the server accepted the form, with the server's answer.
 */
public interface FormSubmitListener {

    void onFormSuccessSubmit(Object data);
}
