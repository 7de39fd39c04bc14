#!/usr/bin/env python3
"""Stand-in backend for the app's server, for local runs and tests."""
import json
import math
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)
RANGES = {"1": 500, "2": 1000, "3": 2000}


def haversine(lat1, lon1, lat2, lon2):
    p1, p2 = math.radians(lat1), math.radians(lat2)
    dp, dl = p2 - p1, math.radians(lon2 - lon1)
    a = math.sin(dp / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(dl / 2) ** 2
    return 2 * 6371000 * math.asin(math.sqrt(a))


def sites(form):
    try:
        lat, lon = float(form.get("lat", "")), float(form.get("lon", ""))
    except ValueError:
        return None
    if not (math.isfinite(lat) and math.isfinite(lon)):
        return None
    limit = RANGES.get(form.get("distance"), 1000)
    found = []
    for s in DATA["sites"]:
        d = haversine(lat, lon, s["lat"], s["lon"])
        if d <= limit:
            found.append(dict(s, distance=round(d, 1)))
    found.sort(key=lambda s: s["distance"])
    for i, s in enumerate(found):
        s["P_PiontNear"] = i == 0
    return found or None


def absolute(item, host):
    base = "http://" + host + "/"
    item = dict(item, pics=[base + p for p in item.get("pics", [])])
    if item.get("digest"):
        item["digest"] = base + item["digest"]
    return item


def news_detail(newsid):
    for items in DATA["news"].values():
        for item in items:
            if item["id"] == newsid:
                return item
    return None


def login(form):
    for u in DATA["users"]:
        if u["phone"] == form.get("phone") and u["password"] == form.get("password"):
            return {k: u[k] for k in ("uid", "nickname", "phone", "cityid")}
    return None


def ok_name(name):
    return name and "/" not in name and "\\" not in name and ".." not in name


class Handler(BaseHTTPRequestHandler):
    def send(self, code, ctype, body):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def send_json(self, data):
        body = json.dumps({"data": data}, ensure_ascii=False).encode("utf-8")
        self.send(200, "application/json; charset=utf-8", body)

    def not_found(self):
        self.send(404, "text/plain", b"not found")

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length).decode("utf-8", "replace")
        form = {k: v[0] for k, v in parse_qs(raw, keep_blank_values=True).items()}
        host = self.headers.get("Host", "127.0.0.1")
        path = self.path.split("?")[0]
        if path == "/serviceapi/wateraffairs/wangdian":
            self.send_json(sites(form))
        elif path == "/serviceapi/news/list":
            items = DATA["news"].get(form.get("newspid"))
            self.send_json(None if items is None else [absolute(i, host) for i in items])
        elif path == "/serviceapi/news/detail":
            item = news_detail(form.get("newsid"))
            self.send_json(item and absolute(item, host))
        elif path == "/serviceapi/user/login":
            self.send_json(login(form))
        else:
            self.not_found()

    def do_GET(self):
        path = self.path.split("?")[0]
        if path == "/new/index.html":
            self.send_file("index.html", "text/html; charset=utf-8")
        elif path.startswith("/img/") and ok_name(path[5:]):
            self.send_file(path[5:], "image/png")
        else:
            self.not_found()

    def send_file(self, name, ctype):
        full = os.path.join(HERE, name)
        if not os.path.isfile(full):
            return self.not_found()
        with open(full, "rb") as f:
            self.send(200, ctype, f.read())


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    print("stub server on http://127.0.0.1:%d" % port)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
