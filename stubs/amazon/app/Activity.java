// Stand-in for the device OS framework add-on: the platform Activity.
package amazon.app;

public class Activity extends android.app.Activity {
}
