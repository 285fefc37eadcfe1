package nl.nortafen.android.stubs;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nl.nortafen.android.parcelables.PouleDto;
import nl.nortafen.android.parcelables.Result;
import nl.nortafen.android.parcelables.ResultsData;
import nl.nortafen.android.parcelables.StandItem;

/**
 * Stand-in for the league's REST server, which can't be had here. It serves the four calls of
 * MyRestClient on port 8080, the port of the rest_root_url setting, and computes every answer from
 * the match list in the data file named on its command line, a line per match:
 * poule;description;yyyy-MM-dd;HH:mm;home;away and, once played, ;homeGoals;awayGoals.
 * Dates and times are read in Europe/Amsterdam.
 */
public final class RestServer {

    static final int PORT = 8080;
    private static final ZoneId ZONE = ZoneId.of("Europe/Amsterdam");
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final List<Result> matches = new ArrayList<>();
    private final List<Result> played = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        start(Paths.get(args[0]));
        System.out.println("Serving " + args[0] + " on http://localhost:" + PORT + "/");
    }

    public static HttpServer start(Path data) throws IOException {
        RestServer answers = new RestServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress(PORT), 0);
        server.createContext("/schedule", exchange -> send(exchange, answers.byDate(false)));
        server.createContext("/scores", exchange -> send(exchange, answers.byDate(true)));
        server.createContext("/poules", exchange -> send(exchange, answers.poules()));
        server.createContext("/stand/", exchange ->
                send(exchange, answers.stand(exchange.getRequestURI().getPath().substring("/stand/".length()))));
        server.start();
        return server;
    }

    private RestServer(Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.isBlank()) {
                continue;
            }
            String[] field = line.split(";");
            PouleDto poule = new PouleDto();
            poule.setName(field[0]);
            poule.setDescription(field[1]);
            long dateTime = LocalDate.parse(field[2]).atTime(LocalTime.parse(field[3])).atZone(ZONE).toEpochSecond();
            boolean isPlayed = field.length > 6;
            Result match = new Result(matches.size() + 1, dateTime, field[4], field[5], poule,
                    isPlayed ? Integer.parseInt(field[6]) : 0, isPlayed ? Integer.parseInt(field[7]) : 0);
            matches.add(match);
            if (isPlayed) {
                played.add(match);
            }
        }
    }

    /** The played or the unplayed matches, keyed by date (yyyy-MM-dd), each date's in time order. */
    private ResultsData byDate(boolean isPlayed) {
        ResultsData byDate = new ResultsData();
        matches.stream()
                .filter(match -> played.contains(match) == isPlayed)
                .sorted(Comparator.comparingLong(Result::getDateTime))
                .forEach(match -> byDate.computeIfAbsent(
                        Instant.ofEpochSecond(match.getDateTime()).atZone(ZONE).toLocalDate().toString(),
                        date -> new ArrayList<>()).add(match));
        return byDate;
    }

    private List<PouleDto> poules() {
        Map<String, PouleDto> poules = new LinkedHashMap<>();
        for (Result match : matches) {
            poules.putIfAbsent(match.getPoule().getName(), match.getPoule());
        }
        return new ArrayList<>(poules.values());
    }

    /** Every team of the poule, its figures from the played matches, best first by punten, then doelSaldo. */
    private List<StandItem> stand(String poule) {
        Map<String, StandItem> table = new LinkedHashMap<>();
        for (Result match : matches) {
            if (match.getPoule().getName().equals(poule)) {
                StandItem home = table.computeIfAbsent(match.getHome(), RestServer::team);
                StandItem away = table.computeIfAbsent(match.getAway(), RestServer::team);
                if (played.contains(match)) {
                    count(home, match.getHomeGoals(), match.getAwayGoals());
                    count(away, match.getAwayGoals(), match.getHomeGoals());
                }
            }
        }
        List<StandItem> stand = new ArrayList<>(table.values());
        stand.sort(Comparator.comparingInt(StandItem::getPunten).thenComparingInt(StandItem::getDoelSaldo).reversed());
        return stand;
    }

    private static StandItem team(String name) {
        StandItem item = new StandItem();
        item.setTeam(name);
        return item;
    }

    private static void count(StandItem item, int voor, int tegen) {
        item.setWedstrijden(item.getWedstrijden() + 1);
        item.setGoalsVoor(item.getGoalsVoor() + voor);
        item.setGoalsTegen(item.getGoalsTegen() + tegen);
        item.setDoelSaldo(item.getGoalsVoor() - item.getGoalsTegen());
        if (voor > tegen) {
            item.setGewonnen(item.getGewonnen() + 1);
            item.setPunten(item.getPunten() + 2);
        } else if (voor < tegen) {
            item.setVerloren(item.getVerloren() + 1);
        } else {
            item.setPunten(item.getPunten() + 1);
        }
    }

    private static void send(HttpExchange exchange, Object answer) throws IOException {
        byte[] body = MAPPER.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
