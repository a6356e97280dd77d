// Stand-in for the activity-result library's result holder.
package activityresult;

import android.content.Intent;

public class ActivityResultData {
    public int resultCode;
    public Intent data;

    public ActivityResultData(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
