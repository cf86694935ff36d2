/*
 * Declares a callback contract with a single no-argument, no-result method.
 */
package app.dataload;

public interface DataChangeListener
{
    void onDataChanged();
}
