/*
 * Implements the REST calls as blocking HTTP GETs. Each public method gives get a path below the
 * root URL and a Jackson TypeReference for the shape it expects, and get fetches and parses in one
 * step. Any IOException, which includes a bad URL and a JSON parse error, reaches the caller
 * wrapped in an UncheckedIOException.
 */
package nl.nortafen.android.rest;

import android.content.Context;
import android.net.Uri;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.List;

import nl.nortafen.android.R;
import nl.nortafen.android.parcelables.PouleDto;
import nl.nortafen.android.parcelables.ResultsData;
import nl.nortafen.android.parcelables.StandItem;

/**
 * MyRestClient over plain HTTP GETs below the rest_root_url setting, their JSON read by Jackson.
 */
public final class MyRestClient_ implements MyRestClient {

    private final ObjectMapper objectMapper = new ObjectMapper();
    private final String rootUrl;

    public MyRestClient_(Context context) {
        // Read once, when the client is built. The paths are appended without a separator, so the
        // setting must end with a slash.
        rootUrl = context.getString(R.string.rest_root_url);
    }

    @Override
    public ResultsData getSchedule() {
        return get("schedule", new TypeReference<ResultsData>() {});
    }

    @Override
    public ResultsData getScores() {
        return get("scores", new TypeReference<ResultsData>() {});
    }

    @Override
    public List<PouleDto> getActivePoules() {
        return get("poules", new TypeReference<List<PouleDto>>() {});
    }

    @Override
    public List<StandItem> getStand(String klasse) {
        // The poule name is percent-encoded so that spaces or slashes in it stay inside one path
        // segment; for example, a space becomes %20.
        return get("stand/" + Uri.encode(klasse), new TypeReference<List<StandItem>>() {});
    }

    private <T> T get(String path, TypeReference<T> type) {
        try {
            return objectMapper.readValue(new URL(rootUrl + path), type);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
