/*
 * Describes a page by its path, its title and extra JSON data.
 */
package analytics.api;

import org.json.JSONObject;

public interface PageInfo {
    String path();
    String title();
    JSONObject getExtras();
}
