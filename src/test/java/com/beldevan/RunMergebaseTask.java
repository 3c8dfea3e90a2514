/*
 * Drives one create, validate, save, edit and run cycle by hand, printing the new-task form, any
 * field errors, the edit form and the final task state. Arguments after the workspace override the
 * create defaults; any validation error ends the run before anything is saved or executed. The
 * task then runs on the saved map, not on the raw form.
 */
package com.beldevan;

import com.atlassian.bamboo.collections.ActionParametersMap;
import com.atlassian.bamboo.configuration.ConfigurationMap;
import com.atlassian.bamboo.process.ProcessService;
import com.atlassian.bamboo.task.TaskContext;
import com.atlassian.bamboo.task.TaskDefinition;
import com.atlassian.bamboo.task.TaskException;
import com.atlassian.bamboo.utils.error.ErrorCollection;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

/** Does Bamboo's part: a workspace, then key=value form values. */
public class RunMergebaseTask
{
    public static void main(String[] args) throws TaskException
    {
        final MergeBaseTaskConfigurator configurator = new MergeBaseTaskConfigurator();
        // A TreeMap keeps the printed forms sorted by key.
        final Map<String, Object> form = new TreeMap<>();
        configurator.populateContextForCreate(form);
        System.out.println("New task form: " + form);
        for (int i = 1; i < args.length; i++)
        {
            // The limit of 2 keeps any later "=" in the value, so url=a=b gives key url and value
            // a=b; an argument without "=" throws ArrayIndexOutOfBoundsException.
            final String[] value = args[i].split("=", 2);
            form.put(value[0], value[1]);
        }
        final ErrorCollection errors = new ErrorCollection();
        configurator.validate(new ActionParametersMap(form), errors);
        errors.getFieldErrors().forEach((field, error) -> System.out.println(field + ": " + error));
        if (!errors.getFieldErrors().isEmpty())
        {
            return;
        }
        // Running on this saved map means the task sees only what generateTaskConfigMap kept, all
        // as strings.
        final TaskDefinition task = new TaskDefinition(configurator.generateTaskConfigMap(new ActionParametersMap(form), null));
        final Map<String, Object> edit = new TreeMap<>();
        configurator.populateContextForEdit(edit, task);
        System.out.println("Edit form: " + edit);
        // The workspace path is made absolute before it serves as both the root and the working
        // directory.
        final File workspace = new File(args[0]).getAbsoluteFile();
        final TaskContext context = new TaskContext(workspace, workspace, new ConfigurationMap(task.getConfiguration()));
        System.out.println(new MergebaseTask(new ProcessService()).execute(context).getTaskState());
    }
}
