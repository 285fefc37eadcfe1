package nl.nortafen.android.parcelables;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * name is the key that the stand is fetched by; description is what the screen shows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PouleDto {

    private String    name;
    private String    description;

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }
}
