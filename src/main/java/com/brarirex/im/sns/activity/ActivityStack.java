/*
 * Keeps a record of open activities in one static stack shared by the whole process, reached
 * through an eagerly created singleton. Callers push each activity as it opens and take it off
 * later. The finish methods both drop the entry and call finish on the activity, while
 * removeActivity only drops the entry.
 */
package com.brarirex.im.sns.activity;

import android.app.Activity;

import com.galnovex.sns.im.log.YYIMLogger;

import java.util.Stack;

/**
 * 类说明：Activity的栈管理者
 */
public class ActivityStack
{
    private static Stack<Activity> activityStack = new Stack<Activity>();

    private static ActivityStack instance = new ActivityStack();

    private ActivityStack()
    {

    }

    public synchronized static ActivityStack getInstance()
    {
        return instance;
    }

    public void push(Activity activity)
    {
        activityStack.add(activity);
    }

    public Activity currentActivity()
    {
        // Throws NoSuchElementException when nothing has been pushed, and finishCurrent does the
        // same.
        return activityStack.lastElement();
    }

    public void finishCurrent()
    {
        finishActivity(activityStack.lastElement());
    }

    public void finishActivity(Activity activity)
    {
        if (activity != null)
        {
            // Removes only the first matching entry, so an activity pushed twice keeps one entry.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void removeActivity(Activity activity)
    {
        if (activity != null)
        {
            activityStack.remove(activity);
        }
    }

    public void finishActivitiesByClass(Class<?> clazz)
    {
        // 遍历副本，finishActivity会从栈中移除元素
        for (Activity activity : activityStack.toArray(new Activity[activityStack.size()]))
        {
            // Matches the exact runtime class, so instances of subclasses are not finished.
            if (activity.getClass().equals(clazz))
            {
                finishActivity(activity);
            }
        }
    }

    public void finishAll()
    {
        Activity[] groups = activityStack.toArray(new Activity[activityStack
                .size()]);
        for (Activity group : groups)
        {
            // A failing finish is logged and skipped, so the remaining activities still finish
            // before the stack is cleared.
            try {
                group.finish();
            } catch (Exception e){
                YYIMLogger.d(e);
            }
        }
        activityStack.clear();
    }

    public boolean isLastActivity()
    {
        return activityStack.size() == 1;
    }
}
