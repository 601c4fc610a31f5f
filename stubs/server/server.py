#!/usr/bin/env python3
# Local stand-in for the cloud services the program calls (cloud drive, BFF /photoapp, remote configuration, mixtape
# sync), answering from a folder of photos and videos (sub-folders: folders and albums). Python 3 standard library only.
# Start: python3 stubs/server/server.py [--port 8787] [--library DIR] [--db-schema FILE] [--quiet]  (env LOCAL_SERVER_PORT,
#   LOCAL_SERVER_LIBRARY; default library: stubs/server/library). Listens on 127.0.0.1; master endpoint /drive/v1/.
# Calls need "Authorization: Bearer <directed id>/access_token" or "x-amz-access-token: ..." (else 401), but remote config
#   and a node's temporary link (tempLink: its content URL signed for that node, templink=).
import argparse
import base64
import email.utils
import hashlib
import hmac
import html
import json
import mimetypes
import os
import re
import sqlite3
import struct
import tempfile
import threading
import time
from datetime import datetime, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

PHOTO_EXTENSIONS = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"}
VIDEO_EXTENSIONS = {"mp4", "m4v", "mov", "3gp", "mkv", "webm"}
TOKEN_SUFFIX = "access_token"
MP4_EPOCH = 2082844800  # seconds from 1904-01-01, where MP4 times start, to 1970-01-01
# The video stream that the player asks for: the content URL (/cdproxy/) + cdproxy/nodes/<id>, of a transcoded video
# + alt/video?y=<quality>. The player sends the access token only over https, so this answers without one too.
VIDEO_STREAM = re.compile(r"^/cdproxy/cdproxy/nodes/[^/]+(/alt/video)?$")
TEMP_LINK_KEY = os.urandom(16)  # signs this run's temporary links
# The account's features that the onboarding answer enables: what the library and this server serve. A run hides some
# with the environment variable LOCAL_SERVER_HIDDEN_FEATURES=name,name (e.g. family_archive,groups).
BFF_FEATURES = ("family_archive", "basic_search", "enhanced_search", "face_clustering", "groups", "this_day", "stories",
                "carousel", "people", "places", "things")

# Tables of the cold-boot metadata database when no --db-schema is given: the program's own database
# (GalleryDBOpenHelper, whose version user_version carries, so the program opens it as its own) and the
# checkpoints table that the cold boot copies into the mixtape store.
DEFAULT_DB_SCHEMA = """
PRAGMA user_version = 1;
CREATE TABLE media_item (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER NOT NULL, object_id_low INTEGER NOT NULL,
  object_id_hi INTEGER NOT NULL, node_id TEXT, width INTEGER, height INTEGER, name TEXT, asset_hash INTEGER,
  caption TEXT, local_path TEXT, date_created INTEGER, date_created_utc INTEGER, date_modified INTEGER,
  date_added INTEGER, date_taken INTEGER, lat TEXT, lon TEXT, duration INTEGER, uploaded_id_low INTEGER,
  uploaded_id_hi INTEGER, orientation INTEGER, parent_media_id_low INTEGER, parent_media_id_hi INTEGER,
  group_type INTEGER, sync_state INTEGER, time_stamp INTEGER, timeline_time_stamp INTEGER,
  timeline_date_added INTEGER, month_day INTEGER, mime_type TEXT, event_id INTEGER, full_md5 TEXT, size INTEGER,
  cloud_size INTEGER, hidden INTEGER DEFAULT 0, favorite INTEGER DEFAULT 0, yours INTEGER DEFAULT 1,
  family INTEGER DEFAULT 0, family_archive_owner INTEGER DEFAULT -1, visual_digest TEXT, owner_id TEXT,
  in_shared_album INTEGER DEFAULT 0, shared_by_id TEXT, metadata TEXT, UNIQUE (object_id_hi, object_id_low));
CREATE INDEX media_item_node_id ON media_item (node_id);
CREATE INDEX media_item_local_path ON media_item (local_path);
CREATE INDEX media_item_time_stamp ON media_item (time_stamp);
CREATE TABLE tag (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER NOT NULL, object_id_low INTEGER NOT NULL,
  object_id_hi INTEGER NOT NULL, node_id TEXT, label TEXT, local_path TEXT, date_created INTEGER, sort_date INTEGER,
  has_sort_date INTEGER DEFAULT 0, time_stamp INTEGER, media_items_sync_version INTEGER DEFAULT 0,
  tag_sync_version INTEGER DEFAULT 0, database_version INTEGER DEFAULT 0, cover_id_low INTEGER,
  cover_id_high INTEGER, cover_version INTEGER DEFAULT 0, owner_id TEXT, covers TEXT, group_permissions TEXT,
  group_ids TEXT, shared INTEGER DEFAULT 0, valid INTEGER DEFAULT 1, property_cloud INTEGER DEFAULT 0,
  property_local INTEGER DEFAULT 0, property_camera INTEGER DEFAULT 0, property_auto_save INTEGER DEFAULT 0,
  property_your_cloud_drive INTEGER DEFAULT 0, property_new_content INTEGER DEFAULT 0,
  property_uploaded INTEGER DEFAULT 0, property_uploading INTEGER DEFAULT 0, property_not_uploaded INTEGER DEFAULT 0,
  UNIQUE (object_id_hi, object_id_low));
CREATE INDEX tag_node_id ON tag (node_id);
CREATE TABLE tag_membership (media_item_id INTEGER NOT NULL REFERENCES media_item (id) ON DELETE CASCADE,
  tag_id INTEGER NOT NULL REFERENCES tag (id) ON DELETE CASCADE, tag_media_revision_id INTEGER DEFAULT 0,
  PRIMARY KEY (media_item_id, tag_id));
CREATE INDEX tag_membership_tag_id ON tag_membership (tag_id);
CREATE TABLE recent_viewed_items (id INTEGER PRIMARY KEY AUTOINCREMENT, node_id TEXT, local_path TEXT,
  last_viewed INTEGER);
CREATE TABLE dynamic_album_mapping (tag_id INTEGER NOT NULL, media_item_id INTEGER NOT NULL,
  PRIMARY KEY (tag_id, media_item_id));
CREATE TABLE family_members (id INTEGER PRIMARY KEY AUTOINCREMENT, family_id TEXT, customer_id TEXT,
  avatar_node_id TEXT, avatar_temp_link TEXT, role TEXT, name TEXT, is_self INTEGER DEFAULT 0);
CREATE TABLE reupdate_node_status (node_id TEXT NOT NULL, md5 TEXT NOT NULL, request_timestamp TEXT NOT NULL,
  status INTEGER, file_path TEXT, bytes_sent INTEGER, bytes_received INTEGER, type TEXT NOT NULL, retry_count INTEGER,
  PRIMARY KEY (node_id));
CREATE TABLE album_group_membership (tag_id INTEGER, group_id TEXT NOT NULL, PRIMARY KEY (tag_id, group_id),
  FOREIGN KEY(tag_id) REFERENCES tag(id) ON DELETE CASCADE);
CREATE TABLE uploads_destination (file_path TEXT NOT NULL, destination_id TEXT NOT NULL, action_type INTEGER NOT NULL,
  action_status INTEGER NOT NULL, PRIMARY KEY (file_path, destination_id));
CREATE TABLE uploads_destination_property (destination_id TEXT NOT NULL, property TEXT NOT NULL,
  property_type INTEGER NOT NULL, PRIMARY KEY (destination_id, property_type));
CREATE TABLE checkpoints (_id INTEGER PRIMARY KEY AUTOINCREMENT, checkpoint_id TEXT, checkpoint_type TEXT);
"""


def node_id_for(rel_path):
    """Stable 22-character id of a library entry, from its path relative to the library."""
    return base64.urlsafe_b64encode(hashlib.sha1(("node:" + rel_path).encode()).digest())[:22].decode()


def temp_link_signature(node_id):
    """The signature that a temporary link of the node carries (templink=), keyed for this run of the server."""
    return hmac.new(TEMP_LINK_KEY, node_id.encode(), hashlib.sha256).hexdigest()[:32]


def album_id_for(rel_path):
    """Id of the album that a sub-folder of the library also is."""
    return node_id_for("album:" + rel_path)


def object_id(node_id):
    """The program's 128-bit id of a node (hi, low): the 16 bytes of its URL-safe base64 id."""
    return struct.unpack(">qq", base64.urlsafe_b64decode(node_id + "==")[:16])


def day_of(ms):
    """The calendar day (UTC) of a time as yyyyMMdd, as the program's timeline columns hold it."""
    return int(datetime.fromtimestamp(ms / 1000, timezone.utc).strftime("%Y%m%d")) if ms > 0 else 0


def iso(ts):
    return datetime.fromtimestamp(ts, timezone.utc).strftime("%Y-%m-%dT%H:%M:%S.") + "%03dZ" % int(ts % 1 * 1000)


def parse_iso(text):
    return datetime.strptime(text[:19], "%Y-%m-%dT%H:%M:%S").replace(tzinfo=timezone.utc).timestamp()


# ---------------------------------------------------------------------------------------------------- media headers

def jpeg_info(data):
    """(width, height, content date or None) from the JPEG's SOF segment and EXIF DateTimeOriginal."""
    size, taken, i = None, None, 2
    while i + 4 <= len(data) and data[i] == 0xFF:
        marker = data[i + 1]
        if marker in (0xD8, 0x01) or 0xD0 <= marker <= 0xD7:
            i += 2
            continue
        length = struct.unpack(">H", data[i + 2:i + 4])[0]
        if marker == 0xE1 and data[i + 4:i + 10] == b"Exif\0\0":
            m = re.search(rb"(\d{4}):(\d\d):(\d\d) (\d\d):(\d\d):(\d\d)", data[i + 10:i + 2 + length])
            if m:
                try:
                    taken = datetime(*map(int, m.groups()), tzinfo=timezone.utc).timestamp()
                except ValueError:
                    pass
        if marker in (0xC0, 0xC1, 0xC2, 0xC3, 0xC5, 0xC6, 0xC7, 0xC9, 0xCA, 0xCB, 0xCD, 0xCE, 0xCF):
            h, w = struct.unpack(">HH", data[i + 5:i + 9])
            size = (w, h)
            break
        i += 2 + length
    return size, taken


def png_taken(data):
    """The content date of a PNG's "Creation Time" text chunk (RFC 1123), or None."""
    i = 8
    while i + 8 <= len(data):
        length, kind = struct.unpack(">I4s", data[i:i + 8])
        if kind == b"tEXt" and data[i + 8:i + 22] == b"Creation Time\0":
            try:
                return email.utils.parsedate_to_datetime(data[i + 22:i + 8 + length].decode("latin-1")).timestamp()
            except (TypeError, ValueError):
                return None
        i += 12 + length
    return None


def image_size(data):
    if data[:8] == b"\x89PNG\r\n\x1a\n" and data[12:16] == b"IHDR":
        return struct.unpack(">II", data[16:24])
    if data[:6] in (b"GIF87a", b"GIF89a"):
        return struct.unpack("<HH", data[6:10])
    if data[:2] == b"BM":
        w, h = struct.unpack("<ii", data[18:26])
        return w, abs(h)
    return None


def mp4_info(data):
    """(width, height, duration seconds, creation time or None) from the mvhd and the first tkhd with a size."""
    width = height = duration = created = None

    def walk(start, end):
        nonlocal width, height, duration, created
        i = start
        while i + 8 <= end:
            size, kind = struct.unpack(">I4s", data[i:i + 8])
            header = 8
            if size == 1:
                size, header = struct.unpack(">Q", data[i + 8:i + 16])[0], 16
            elif size == 0:
                size = end - i
            if size < header:
                return
            body = i + header
            if kind in (b"moov", b"trak"):
                walk(body, i + size)
            elif kind == b"mvhd":
                if data[body] == 1:
                    when, = struct.unpack(">Q", data[body + 4:body + 12])
                    scale, length = struct.unpack(">IQ", data[body + 20:body + 32])
                else:
                    when, = struct.unpack(">I", data[body + 4:body + 8])
                    scale, length = struct.unpack(">II", data[body + 12:body + 20])
                duration = length / scale if scale else None
                created = when - MP4_EPOCH if when else None
            elif kind == b"tkhd" and not width:
                w, h = struct.unpack(">II", data[i + size - 8:i + size])
                if w >> 16:
                    width, height = w >> 16, h >> 16
            i += size

    walk(0, len(data))
    return width, height, duration, created


# ---------------------------------------------------------------------------------------------------- library

class Library:
    """The nodes of the account: the folder as root, sub-folders as folders and albums, photos and videos as files."""

    def __init__(self, root):
        self.root = os.path.abspath(root)
        self.lock = threading.RLock()
        self.nodes = {}        # id -> node (JSON form without owner-dependent fields)
        self.paths = {}        # id -> absolute file path
        self.stamps = {}       # id -> (size, mtime) of the file when read
        self.overrides = {}    # id -> fields changed through PATCH (settings, name, description, labels)
        self.checkpoint = 0
        self.last_scan = 0
        self.databases = {}    # metadata database id -> file path
        self.state = {"seenTooltips": False, "onboarded": False, "subscriptions": {}, "sources": {}}
        self.scan()

    def bump(self):
        self.checkpoint += 1
        return self.checkpoint

    def scan(self):
        """Reads the folder and its .search.json; new or changed entries get a new version, vanished ones are marked
        PURGED."""
        with self.lock:
            facts = os.path.join(self.root, ".search.json")
            self.facts = json.load(open(facts)) if os.path.exists(facts) else {}
            seen = set()
            root_id = node_id_for("")
            self._put(root_id, {"name": "", "kind": "FOLDER", "isRoot": True, "parents": []},
                      (0, os.stat(self.root).st_mtime))
            seen.add(root_id)
            for dirpath, dirnames, filenames in os.walk(self.root):
                dirnames[:] = sorted(d for d in dirnames if not d.startswith("."))
                rel_dir = os.path.relpath(dirpath, self.root)
                rel_dir = "" if rel_dir == "." else rel_dir.replace(os.sep, "/")
                parent_id = node_id_for(rel_dir)
                for d in dirnames:
                    # a sub-folder is the folder its files lie in, and also an album of them
                    rel = (rel_dir + "/" + d).lstrip("/")
                    st = os.stat(os.path.join(dirpath, d))
                    self._put(node_id_for(rel), {"name": d, "kind": "FOLDER", "parents": [parent_id],
                                                 "createdDate": iso(st.st_mtime)}, (0, st.st_mtime))
                    self._put(album_id_for(rel), {"name": d, "kind": "VISUAL_COLLECTION", "parents": [],
                                                  "createdDate": iso(st.st_mtime)}, (0, st.st_mtime))
                    seen.update((node_id_for(rel), album_id_for(rel)))
                for f in sorted(filenames):
                    ext = f.rsplit(".", 1)[-1].lower() if "." in f else ""
                    if f.startswith(".") or ext not in PHOTO_EXTENSIONS | VIDEO_EXTENSIONS:
                        continue
                    path = os.path.join(dirpath, f)
                    rel = (rel_dir + "/" + f).lstrip("/")
                    nid = node_id_for(rel)
                    st = os.stat(path)
                    seen.add(nid)
                    if self.unchanged(nid, (st.st_size, st.st_mtime)):
                        continue
                    self.paths[nid] = path
                    parents = [parent_id, album_id_for(rel_dir)] if rel_dir else [parent_id]
                    self._put(nid, self._file_node(path, f, ext, st, parents), (st.st_size, st.st_mtime))
            for nid, node in self.nodes.items():
                if nid not in seen and node["status"] != "PURGED":
                    node["status"] = "PURGED"
                    node["version"] = self.bump()
                    node["modifiedDate"] = iso(time.time())
            self._update_covers()
            self.last_scan = time.time()

    def unchanged(self, nid, stamp):
        """Read before with this size and time, and not vanished since (a purge through the API stays)."""
        return self.stamps.get(nid) == stamp and nid in self.nodes and (
            self.nodes[nid]["status"] == "AVAILABLE" or "status" in self.overrides.get(nid, {}))

    def _put(self, nid, fields, stamp):
        if self.unchanged(nid, stamp):
            return
        created = fields.pop("createdDate", None) or iso(stamp[1])
        node = {"id": nid, "kind": fields["kind"], "name": fields["name"], "status": "AVAILABLE",
                "createdBy": "LocalServer", "createdDate": created, "modifiedDate": iso(stamp[1]),
                "parents": fields["parents"], "labels": [], "isRoot": fields.get("isRoot", False), "isShared": False,
                "restricted": False, "settings": {"favorite": False, "hidden": False}, "version": self.bump()}
        if "contentProperties" in fields:
            node["contentProperties"] = fields["contentProperties"]
            node["contentProperties"]["version"] = node["version"]
        if "transforms" in fields:
            node["transforms"] = fields["transforms"]
        node.update(self.overrides.get(nid, {}))
        self.nodes[nid] = node
        self.stamps[nid] = stamp

    def _file_node(self, path, name, ext, st, parents):
        with open(path, "rb") as fh:
            data = fh.read()
        content_type = mimetypes.guess_type(name)[0] or ("video/" + ext if ext in VIDEO_EXTENSIONS else "image/" + ext)
        props = {"contentType": content_type, "extension": ext, "size": st.st_size,
                 "md5": hashlib.md5(data).hexdigest()}
        content_date = st.st_mtime
        if ext in VIDEO_EXTENSIONS:
            w, h, duration, created = mp4_info(data) if ext in ("mp4", "m4v", "mov", "3gp") else (None,) * 4
            props["video"] = {k: v for k, v in (("width", w), ("height", h), ("duration", duration)) if v is not None}
            content_date = created or content_date
        else:
            size, taken = jpeg_info(data) if data[:2] == b"\xff\xd8" else (image_size(data), png_taken(data))
            content_date = taken or content_date
            if size:
                props["image"] = {"width": size[0], "height": size[1]}
        props["contentDate"] = iso(content_date)
        fields = {"name": name, "kind": "FILE", "parents": parents, "contentProperties": props,
                  "createdDate": iso(st.st_mtime)}
        if ext in VIDEO_EXTENSIONS:
            # transcoded as a cloud drive's videos are: the stream route serves it (content URL + cdproxy/nodes/...)
            fields["transforms"] = ["VIDEO_TRANSCODE"]
        return fields

    def _update_covers(self):
        for node in self.nodes.values():
            if node["kind"] == "VISUAL_COLLECTION":
                children = [n for n in self.children(node["id"]) if n["kind"] == "FILE"]
                node["collectionProperties"] = {"covers": [{"id": children[0]["id"]}] if children else []}

    def search_fields(self, node):
        """The node with the fields a search filters on: its type, and what .search.json in the folder says of the
        file (things, people's clusterId, location); keywords are the file's name, its albums and its things."""
        facts = self.facts.get("files", {}).get(os.path.relpath(self.paths.get(node["id"], ""), self.root)
                                                .replace(os.sep, "/"), {})
        albums = [self.nodes[p]["name"] for p in node["parents"] if p in self.nodes and self.nodes[p]["name"]]
        return dict(node, type="VIDEOS" if "video" in node.get("contentProperties", {}) else "PHOTOS",
                    things=facts.get("things", []), clusterId=facts.get("people", []),
                    location=[facts["location"]] if facts.get("location") else [],
                    keywords=[node["name"].rsplit(".", 1)[0]] + albums + facts.get("things", []))

    def in_family(self, node):
        """Whether the file lies in the family archive: .search.json's "family" names it."""
        path = self.paths.get(node["id"])
        return bool(path) and os.path.relpath(path, self.root).replace(os.sep, "/") in self.facts.get("family", [])

    def refresh(self):
        if time.time() - self.last_scan > 1:
            self.scan()

    def available(self):
        return [n for n in self.nodes.values() if n["status"] == "AVAILABLE"]

    def children(self, parent_id):
        return [n for n in self.available() if parent_id in n["parents"]]

    def patch(self, nid, body):
        with self.lock:
            node = self.nodes[nid]
            changes = self.overrides.setdefault(nid, {})
            for key in ("name", "description", "labels"):
                if key in body:
                    node[key] = changes[key] = body[key]
            if isinstance(body.get("settings"), dict):
                settings = dict(node["settings"])
                settings.update({k: v for k, v in body["settings"].items() if k in ("favorite", "hidden")})
                node["settings"] = changes["settings"] = settings
            node["version"] = self.bump()
            node["modifiedDate"] = iso(time.time())
            return node


# ---------------------------------------------------------------------------------------------------- queries

def split_top(text, word):
    """Splits text on ' word ' outside parentheses and quotes."""
    parts, depth, quote, start, i, sep = [], 0, False, 0, 0, " %s " % word
    while i < len(text):
        c = text[i]
        if c == "\\":
            i += 2
            continue
        if c == '"':
            quote = not quote
        elif not quote and c == "(":
            depth += 1
        elif not quote and c == ")":
            depth -= 1
        elif not quote and depth == 0 and text.startswith(sep, i):
            parts.append(text[start:i])
            i += len(sep)
            start = i
            continue
        i += 1
    parts.append(text[start:])
    return [p.strip() for p in parts if p.strip()]


def lookup(node, field):
    value = node
    for key in field.split("."):
        if key == "isRoot" and isinstance(value, dict):
            value = value.get("isRoot")
            continue
        if not isinstance(value, dict) or key not in value:
            return None
        value = value[key]
    return value


def value_matches(actual, pattern):
    if actual is None:
        return False
    if isinstance(actual, list):
        return any(value_matches(a, pattern) for a in actual)
    pattern = pattern.strip().strip('"').replace("\\", "")
    if isinstance(actual, bool):
        return str(actual).lower() == pattern.lower()
    actual = str(actual)
    if pattern.startswith("[") and " TO " in pattern:  # range, e.g. [2020-01-01T00:00:00Z TO *]
        low, high = pattern.strip("[]{}").split(" TO ")
        return (low == "*" or actual >= low) and (high == "*" or actual <= high)
    regex = "^" + ".*".join(re.escape(p) for p in pattern.split("*")) + "$"
    return re.match(regex, actual, re.IGNORECASE) is not None


def term_matches(node, term):
    term = term.strip()
    if term.upper().startswith("NOT "):
        return not term_matches(node, term[4:])
    if term.startswith("(") and term.endswith(")"):
        return filter_matches(node, term[1:-1])
    if ":" not in term:
        return True
    field, pattern = term.split(":", 1)
    if pattern.startswith("(") and pattern.endswith(")"):
        return any(value_matches(lookup(node, field), p) for p in split_top(pattern[1:-1], "OR"))
    return value_matches(lookup(node, field), pattern)


def filter_matches(node, filters):
    if not filters:
        return True
    return any(all(term_matches(node, t) for t in split_top(alt, "AND")) for alt in split_top(filters, "OR"))


def sort_nodes(nodes, sort):
    keys = []
    if sort:
        try:
            keys = json.loads(sort)
        except ValueError:
            keys = [s for s in sort.split(",") if s]
        if isinstance(keys, str):
            keys = [keys]
    for key in reversed(keys):
        field, _, order = key.strip().partition(" ")
        nodes.sort(key=lambda n: str(lookup(n, field) or ""), reverse=order.strip().upper() == "DESC")
    return nodes


def page(nodes, params, default_limit=200):
    start = int(params.get("startToken") or params.get("offset") or 0)
    limit = int(params.get("limit") or default_limit)
    chunk = nodes[start:start + limit]
    result = {"count": len(nodes), "data": chunk}
    if start + limit < len(nodes):
        result["nextToken"] = str(start + limit)
    return result


# ---------------------------------------------------------------------------------------------------- handler

class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "LocalCloudServer/1"

    # ------------------------------------------------------------------ plumbing
    def do_GET(self):
        self.dispatch("GET")

    def do_POST(self):
        self.dispatch("POST")

    def do_PUT(self):
        self.dispatch("PUT")

    def do_PATCH(self):
        self.dispatch("PATCH")

    def do_DELETE(self):
        self.dispatch("DELETE")

    def log_message(self, fmt, *args):
        if not self.server.quiet:
            super().log_message(fmt, *args)

    @property
    def lib(self):
        return self.server.library

    def base(self):
        return "http://%s" % (self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_port)

    def send(self, code, body=None, headers=None, content_type="application/json"):
        data = b"" if body is None else body if isinstance(body, bytes) else json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.send_header("x-amzn-RequestId", hashlib.md5(os.urandom(8)).hexdigest())
        for k, v in (headers or {}).items():
            self.send_header(k, v)
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)

    def error(self, code, kind, message):
        self.send(code, {"code": kind, "message": message, "logref": "local"}, {"x-amzn-ErrorType": kind})

    def caller(self):
        """The directed id of a request carrying the sign-in stand-in's access token, else None."""
        token = self.headers.get("x-amz-access-token")
        auth = self.headers.get("Authorization", "")
        if not token and auth.lower().startswith("bearer "):
            token = auth[7:].strip()
        if token and token.count("/") == 1:
            directed_id, kind = token.split("/")
            if directed_id and kind == TOKEN_SUFFIX:
                return directed_id
        return None

    def body(self):
        raw = self.raw
        try:
            return json.loads(raw) if raw.strip() else {}
        except ValueError:
            return {}

    def dispatch(self, method):
        # the whole body is read first: left unread, it would be taken for the next request on the connection
        length = int(self.headers.get("Content-Length") or 0)
        self.raw = self.rfile.read(length) if length else b""
        url = urlsplit(self.path)
        self.params = {k: v[-1] for k, v in parse_qs(url.query).items()}
        self.multi = parse_qs(url.query)
        path = url.path
        override = self.headers.get("X-HTTP-Method-Override")
        if method == "POST" and override:
            method = override.upper()
        try:
            if path.startswith("/photos/remote_configuration/"):
                return self.remote_configuration(path.rsplit("/", 1)[-1])
            self.customer = self.caller()
            if not self.customer and not self.temp_link(path) and not (method == "GET" and VIDEO_STREAM.match(path)):
                return self.error(401, "Unauthorized", "A valid access token is required.")
            if self.server.fail and re.search(self.server.fail, path):
                return self.error(500, "ServiceUnavailable", "Failing %s as the server was told (--fail)." % path)
            with self.lib.lock:
                self.lib.refresh()
                if path.startswith("/photoapp/"):
                    return self.bff(method, path[len("/photoapp/"):].strip("/").split("/"))
                if path.startswith("/cdproxy/"):
                    return self.content(method, path[len("/cdproxy/"):].strip("/").split("/"))
                rest = re.sub(r"^/(drive/v\d+/|prompto/v\d+/|prompto/)?", "", path).strip("/")
                return self.metadata(method, rest.split("/") if rest else [])
        except (KeyError, IndexError) as e:
            return self.error(404, "NOT_FOUND", "No such resource: %s" % e)
        except (ValueError, TypeError) as e:
            return self.error(400, "INVALID_PARAMETER", str(e))

    # ------------------------------------------------------------------ node forms
    def node_json(self, node):
        result = dict(node, ownerId=self.customer)
        if self.lib.in_family(node):
            result["familyId"] = self.family_id()
        if self.params.get("tempLink") == "true" and node["kind"] == "FILE":
            result["tempLink"] = self.temp_link_of(node["id"])
        return result

    def temp_link_of(self, node_id):
        """The node's temporary link: its content URL signed for that node."""
        return "%s/cdproxy/nodes/%s/content?templink=%s" % (self.base(), node_id, temp_link_signature(node_id))

    def temp_link(self, path):
        """Whether the request is a temporary link: a node's content signed for that node, opened without a token."""
        link = re.match(r"/cdproxy/nodes/([^/]+)/content$", path)
        return bool(link) and hmac.compare_digest(self.params.get("templink", ""), temp_link_signature(link.group(1)))

    def nodes_json(self, nodes):
        return [self.node_json(n) for n in nodes]

    def listing(self, nodes):
        filters = self.params.get("filters")
        selected = sort_nodes([n for n in nodes if filter_matches(n, filters)], self.params.get("sort"))
        result = page(selected, self.params)
        result["data"] = self.nodes_json(result["data"])
        return result

    # ------------------------------------------------------------------ cloud drive metadata
    def metadata(self, method, parts):
        lib, p = self.lib, parts
        route = "/".join(p)
        if route == "account/endpoint" and method == "GET":
            return self.send(200, {"customerExists": True, "metadataUrl": self.base() + "/drive/v1/",
                                   "contentUrl": self.base() + "/cdproxy/"})
        if route in ("account/setup", "account") and method in ("POST", "PUT"):
            return self.send(200, {"termsOfUse": self.body().get("termsOfUse"), "status": "ACTIVE"})
        if route == "account/info" and method == "GET":
            return self.send(200, {"status": "ACTIVE", "termsOfUse": "1.0.0"})
        if route == "account/splash" and method == "GET":
            return self.send(200, {})
        if route in ("account/quota", "account/usage") and method == "GET":
            return self.send(200, self.usage(route.endswith("quota")))
        if route == "account/preferences" and method == "GET":
            return self.send(200, {"preferences": {}})
        if route == "family" and method == "GET":
            return self.send(200, self.family())
        if route == "family/changes" and method == "POST":
            return self.family_changes()
        if route == "changes" and method == "POST":
            return self.changes()
        if route in ("search", "search/key", "nodes/search") and method == "GET":
            return self.search()
        if p[:1] == ["nodes"] and route != "nodes/reupdate":
            if len(p) == 1:
                if method == "GET":
                    return self.send(200, self.listing(lib.available()))
                return self.error(405, "METHOD_NOT_ALLOWED", "This server takes no uploads.")
            node = lib.nodes[p[1]]
            if len(p) == 2 and method == "GET":
                return self.send(200, self.node_json(node))
            if len(p) == 2 and method == "PATCH":
                return self.send(200, self.node_json(lib.patch(p[1], self.body())))
            if len(p) == 3 and p[2] == "children" and method == "GET":
                return self.send(200, self.listing(lib.children(node["id"])))
            if len(p) == 3 and p[2] in ("content", "thumbnail"):
                return self.content(method, p)
            if len(p) == 2 and method == "DELETE":
                node = lib.patch(p[1], {})
                node["status"] = lib.overrides[p[1]]["status"] = "PURGED"
                return self.send(200, {})
            if len(p) == 3 and p[2] == "faces" and method == "GET":
                return self.send(200, {"faces": []})
        if p[:2] == ["metadata", "database"] or p[:2] == ["metadata", "databases"]:
            return self.metadata_database(method, p[2:])
        if route in ("source", "sources") and method in ("POST", "PUT"):
            body = self.body()
            source_id = node_id_for("source:" + self.customer + ":" + str(body.get("deviceName") or body.get("sourceName")))
            lib.state["sources"][source_id] = body
            return self.send(200, {"id": source_id, "pushEndpoint": bool(body.get("pushToken"))})
        if route == "sources" and method == "GET":
            return self.send(200, {"sources": [{"id": sid, "pushEndpoint": bool(body.get("pushToken"))}
                                               for sid, body in lib.state["sources"].items()]})
        if p[:2] == ["family", "jobs"] and len(p) == 3 and method in ("GET", "POST"):
            # The bulk jobs (the whole library into or out of the family archive) are not carried out: a started job is
            # done at once, having moved nothing.
            jobs = lib.state.setdefault("jobs", {})
            if method == "POST":
                jobs[p[2]] = {"status": "COMPLETED", "count": 0, "succeedJobs": 0, "failedJobs": 0}
            return self.send(200, jobs.get(p[2], {"status": "NONE", "count": 0, "succeedJobs": 0, "failedJobs": 0}))
        if p[:2] == ["notifications", "subscriptions"]:
            return self.subscriptions(method, p[2:])
        if p[:1] == ["groups"]:
            return self.groups(method, p[1:])
        if p[:1] == ["persons"] and p[-1:] == ["faces"] and method == "GET":
            return self.send(200, {"faces": []})
        if route in ("profiles/me", "profiles/" + self.customer, "profiles", "preferences"):
            prefs = lib.state.setdefault("profile", {"name": self.display_name()})
            if method in ("PUT", "PATCH"):
                body = self.body()
                prefs.update({k: v for k, v in body.items() if k in ("name", "familyName", "avatarNodeId")})
                if body.get("key") == "autoAddContentToFamilyArchive":
                    prefs["autoAddContentToFamilyArchive"] = body.get("value") == "true"
            return self.send(200, dict(prefs, customerId=self.customer, names={"fullName": prefs["name"]}))
        if p[:2] == ["onboarding", "context"]:
            contexts = lib.state.setdefault("contexts", {})
            kind = p[2] if len(p) > 2 else self.params.get("contextType")
            if method == "PATCH":
                now = iso(time.time())
                old = contexts.get(kind, {"contextId": node_id_for("context:" + str(kind)), "contextType": kind,
                                          "createdDate": now, "version": 0})
                contexts[kind] = dict(old, state=self.body().get("state"), modifiedDate=now, version=old["version"] + 1)
            if kind not in contexts:
                return self.error(404, "NOT_FOUND", "No onboarding context %s" % kind)
            return self.send(200, contexts[kind])
        if p[:1] == ["devices"]:
            settings = lib.state.setdefault("devices", {})
            if len(p) == 1 or (len(p) == 2 and method == "GET"):
                return self.send(200, {"devices": []})
            if method == "PUT":
                settings["/".join(p[1:])] = self.body()
            return self.send(200, settings.get("/".join(p[1:]), {"providerCollections": []}))
        if route == "aggregation" and method == "GET" and self.params.get("category") in ("allPeople", "location"):
            return self.send(200, {"aggregation": self.aggregation(self.params["category"])})
        if route == "cluster/faces" and method == "POST":
            return self.send(200, {"facePairs": self.face_pairs(self.body().get("clusterIdList") or [])})
        simple = {"nodes/reupdate": {"count": 0, "data": []}, "aggregation": {"aggregation": []},
                  "search/suggestions": {"searchSuggestions": []}, "collections": {"collections": [], "count": 0},
                  "subscriptions": {"subscriptionsList": []}, "contacts": {"contacts": [], "count": 0},
                  "contacts/search": {"contacts": [], "count": 0}, "searchContacts": {"contacts": [], "count": 0}}
        if route in simple:
            return self.send(200, simple[route])
        return self.error(404, "NOT_FOUND", "Unknown call %s %s" % (method, route))

    def groups(self, method, rest):
        """The groups the program creates, renames and gives covers; their content version counts the changes."""
        groups = self.lib.state.setdefault("groups", {})
        if rest == ["nodes"] and method == "POST":
            # Adds the customer's nodes to each group; the group's search then finds them.
            body, added = self.body(), []
            for gid in body.get("groupIds") or []:
                if gid not in groups:
                    return self.error(404, "NOT_FOUND", "No such group: %s" % gid)
            for gid in body.get("groupIds") or []:
                for nid in body.get("nodeIds") or []:
                    if nid in self.lib.nodes and nid not in groups[gid].setdefault("nodes", []):
                        groups[gid]["nodes"].append(nid)
                        added.append(self.lib.nodes[nid])
                groups[gid]["contentVersion"] += 1
            return self.send(200, {"nodes": self.nodes_json(added), "errors": []})
        if not rest:
            if method == "POST":
                body, now = self.body(), iso(time.time())
                gid = node_id_for("group:%s:%d" % (self.customer, len(groups)))
                groups[gid] = {"groupId": gid, "name": body.get("name"), "kind": body.get("kind"), "createdBy":
                               self.customer, "createdDate": now, "modifiedDate": now, "memberCount": 1,
                               "contentVersion": 0}
                return self.send(200, self.group_json(groups[gid]))
            return self.send(200, {"groups": [self.group_json(g) for g in groups.values()], "count": len(groups)})
        group = groups.get(rest[0])
        if group is None:
            return self.error(404, "NOT_FOUND", "No such group: %s" % rest[0])
        if len(rest) == 1 and method == "GET":
            return self.send(200, self.group_json(group))
        if len(rest) == 1 and method == "PATCH":
            body = self.body()
            cover = body.get("coverPhoto")
            if cover and self.lib.nodes.get(cover.get("nodeId"), {}).get("status") != "AVAILABLE":
                return self.error(400, "INVALID_PARAMETER", "No such node: %s" % cover.get("nodeId"))
            group.update({k: body[k] for k in ("name", "coverPhoto") if body.get(k) is not None})
            group["modifiedDate"] = iso(time.time())
            group["contentVersion"] += 1
            return self.send(200, self.group_json(group))
        if rest[1:] == ["search"] and method == "GET":
            # the group search filters on the search's media type (type:PHOTOS, type:VIDEOS); its
            # aggregations carry their search data as an object (here the node that stands for them)
            nodes = [dict(self.lib.nodes[n], type="VIDEOS" if "video" in self.lib.nodes[n].get("contentProperties", {})
                          else "PHOTOS", groupPermissions=[{"groupId": group["groupId"], "albumIds": [],
                                                            "sharedByIds": [self.customer]}])
                     for n in group.get("nodes", [])]
            result = self.search_result(nodes)
            for entries in result.get("aggregations", {}).values():
                for entry in entries:
                    match = [n for n in nodes if entry["match"] in (n["type"], n["contentProperties"]["contentDate"][:7])]
                    entry["searchData"] = {"nodeId": match[0]["id"]} if match else {}
            return self.send(200, result)
        if rest[1:] == ["reactions"] and method == "POST":
            # A comment or quick reaction on the group (or on a node or collection in it), kept with the group.
            body, reactions = self.body(), group.setdefault("reactions", [])
            reactions.append({"reactionId": node_id_for("reaction:%s:%d" % (group["groupId"], len(reactions))),
                              "groupId": group["groupId"], "kind": body.get("kind"), "text": body.get("text"),
                              "topic": body.get("topic"), "createdBy": self.customer, "createdDate": iso(time.time())})
            return self.send(200, reactions[-1])
        if rest[1:] == ["cacheInfo"] and method == "GET":
            return self.send(200, {"contentVersion": str(group["contentVersion"])})
        if rest[1:] == ["reportAbuse"]:
            # The page that the program's web view opens, and the report that its form sends back.
            node = self.lib.nodes.get(self.params.get("nodeId"))
            if node is None:
                return self.error(404, "NOT_FOUND", "No such node: %s" % self.params.get("nodeId"))
            if method == "POST":
                reason = parse_qs(self.raw.decode()).get("reason", [""])[-1]
                self.lib.state.setdefault("abuseReports", []).append(
                    {"groupId": group["groupId"], "nodeId": node["id"], "ownerId": self.params.get("ownerId"),
                     "reporter": self.customer, "reason": reason, "date": iso(time.time())})
                page = "<p>Your report on %s was sent.</p>" % html.escape(node["name"])
            else:
                page = ('<form method="post"><p>Report %s in %s</p><textarea name="reason"></textarea>'
                        '<button type="submit">Report</button></form>'
                        % (html.escape(node["name"]), html.escape(group["name"] or "")))
            return self.send(200, ("<!DOCTYPE html><html><body>%s</body></html>" % page).encode(), None,
                             "text/html; charset=utf-8")
        return self.error(404, "NOT_FOUND", "Unknown group call %s %s" % (method, "/".join(rest)))

    def group_json(self, group):
        # the group's counts of photos and videos, which the home's groups row shows
        videos = sum(1 for n in group.get("nodes", []) if "video" in self.lib.nodes[n].get("contentProperties", {}))
        return dict({k: v for k, v in group.items() if k not in ("contentVersion", "nodes", "reactions")},
                    contentAggregations={"photoCount": len(group.get("nodes", [])) - videos, "videoCount": videos})

    def display_name(self):
        return os.environ.get("LOCAL_SERVER_USER_NAME") or self.customer.rsplit(".", 1)[-1].title()

    def usage(self, quota):
        files = [n for n in self.lib.available() if n["kind"] == "FILE"]
        if quota:
            total = sum(n["contentProperties"]["size"] for n in files)
            disk = os.statvfs(self.lib.root)
            return {"quota": total + disk.f_bavail * disk.f_frsize, "available": disk.f_bavail * disk.f_frsize,
                    "lastCalculated": iso(time.time())}
        result = {"lastCalculated": iso(time.time())}
        for kind, test in (("photo", lambda n: "image" in n["contentProperties"]),
                           ("video", lambda n: "video" in n["contentProperties"])):
            chosen = [n for n in files if test(n)]
            total = {"bytes": sum(n["contentProperties"]["size"] for n in chosen), "count": len(chosen)}
            result[kind] = {"total": total, "billable": total}
        return result

    def family_id(self):
        return node_id_for("family:" + self.customer)

    def family(self):
        me = {"customerId": self.customer, "name": self.display_name(), "role": "ADMIN"}
        return {"familyId": self.family_id(), "callerId": self.customer, "members": [me]}

    def changes(self):
        body = self.body()
        since = int(body.get("checkpoint") or 0)
        limit = int(body.get("maxNodes") or body.get("chunkSize") or 0) or None
        changed = sorted((n for n in self.lib.nodes.values() if n["version"] > since
                          and (since or n["status"] == "AVAILABLE")), key=lambda n: n["version"])
        if limit:
            changed = changed[:limit]
        checkpoint = changed[-1]["version"] if limit and changed else self.lib.checkpoint
        return self.send(200, {"checkpoint": str(checkpoint), "nodes": self.nodes_json(changed), "reset": since == 0})

    def family_changes(self):
        body = self.body()
        since = int(body.get("checkpoint") or 0)
        limit = int(self.params.get("requestedItemCount") or body.get("requestedItemCount") or 0) or None
        changed = sorted((n for n in self.lib.nodes.values() if n["version"] > since and self.lib.in_family(n)
                          and (since or n["status"] == "AVAILABLE")), key=lambda n: n["version"])
        if limit:
            changed = changed[:limit]
        events = [{"eventType": "RESET", "familyId": self.family_id()}] if since == 0 else []
        events += [{"eventType": "UPDATE_NODE", "ownerId": self.customer, "node": self.node_json(n)} for n in changed]
        checkpoint = changed[-1]["version"] if limit and changed else self.lib.checkpoint
        events.append({"eventType": "CHECKPOINT", "checkpoint": str(checkpoint)})
        return self.send(200, events)

    def search(self):
        return self.send(200, self.search_result())

    def search_result(self, nodes=None):
        # The library is the customer's own (customer and all contexts); the family context finds the files that
        # lie in the family archive.
        family = (self.params.get("searchContext") or "customer").lower() == "family"
        files = [n for n in (self.lib.available() if nodes is None else nodes) if n["kind"] == "FILE"
                 and (not family or self.lib.in_family(n))]
        matched = [n for n in files if filter_matches(self.lib.search_fields(n), self.params.get("filters"))]
        result = page(sort_nodes(matched, self.params.get("sort")), self.params)
        result["data"] = self.nodes_json(result["data"])
        if self.params.get("groupByForTime") or self.params.get("aggregations"):
            buckets = {}
            for n in matched:
                key = n["contentProperties"]["contentDate"][:7]
                buckets[key] = buckets.get(key, 0) + 1
            result["aggregations"] = {"date": [{"match": k, "count": v, "searchData": {}}
                                               for k, v in sorted(buckets.items())],
                                      "type": [{"match": t, "count": c, "searchData": {}} for t, c in (
                                          ("PHOTOS", sum("image" in n["contentProperties"] for n in matched)),
                                          ("VIDEOS", sum("video" in n["contentProperties"] for n in matched)))]}
        return result

    def aggregation(self, category):
        """The people (face clusters) or places of the library's .search.json, each with its number of files."""
        files = [self.lib.search_fields(n) for n in self.lib.available() if n["kind"] == "FILE"]
        if category == "allPeople":
            return [{"value": cid, "count": sum(cid in f["clusterId"] for f in files),
                     "metadata": {"clusterId": cid, "clusterName": person.get("name")}}
                    for cid, person in self.lib.facts.get("people", {}).items()]
        result = []
        for lid, place in self.lib.facts.get("places", {}).items():
            found = [f for f in files if lid in f["location"]]
            result.append({"value": place.get("name"), "count": len(found),
                           "metadata": {"locationId": lid, "nodeId": found[0]["id"] if found else None,
                                        "nodeOwnerId": self.customer}})
        return result

    def face_pairs(self, cluster_ids):
        """Each cluster's hero face: on the first file it is in, the middle of the photo (box in fractions of its size)."""
        pairs = []
        for cid in cluster_ids:
            found = [f for f in (self.lib.search_fields(n) for n in self.lib.available() if n["kind"] == "FILE")
                     if cid in f["clusterId"]]
            if found:
                image = found[0]["contentProperties"].get("image", {})
                pairs.append({"clusterId": cid, "nodeId": found[0]["id"], "nodeOwnerId": self.customer,
                              "originalWidth": image.get("width", 1), "originalHeight": image.get("height", 1),
                              "face": {"boundingBox": {"topLeftCoordX": 0.25, "topLeftCoordY": 0.25, "width": 0.5,
                                                       "height": 0.5}}})
        return pairs

    def subscriptions(self, method, rest):
        """Topic subscriptions of the account's sources, as the program sets them."""
        subs = self.lib.state["subscriptions"]
        if method == "GET":
            return self.send(200, {"notificationTopicSubscriptions": list(subs.values())})
        body = self.body()
        topic = body.get("notificationTopicId")
        entry = {"notificationTopic": {"notificationTopicId": topic}, "subscribed": rest != ["remove"]}
        subs[topic] = entry
        return self.send(200, {"notificationTopicSubscription": entry})

    # ------------------------------------------------------------------ cold-boot metadata database
    def metadata_database(self, method, rest):
        lib = self.lib
        if not rest and method == "POST":
            db_id = str(lib.checkpoint) + "-" + hashlib.md5(self.customer.encode()).hexdigest()[:8]
            lib.databases[db_id] = self.build_database(db_id)
            location = "%s/drive/v1/metadata/database/%s/status" % (self.base(), db_id)
            return self.send(201, {"statusUri": location}, {"Location": location})
        db_path = lib.databases.get(rest[0])
        if db_path is None:
            return self.error(404, "NOT_FOUND", "No such metadata database")
        if rest[1:] == ["status"]:
            return self.send(200, {"status": "COMPLETED", "percentComplete": 100.0,
                                   "location": "%s/drive/v1/metadata/database/%s/stream" % (self.base(), rest[0])})
        if rest[1:] == ["stream"]:
            with open(db_path, "rb") as fh:
                data = fh.read()
            return self.send(200, data, {"x-amz-meta-uncompressed-content-length": str(len(data))},
                             "application/octet-stream")
        return self.error(404, "NOT_FOUND", "Unknown metadata database call")

    def build_database(self, db_id):
        path = os.path.join(self.server.workdir, "metadata-%s.db" % db_id)
        if os.path.exists(path):
            os.remove(path)
        db = sqlite3.connect(path)
        db.executescript(self.server.db_schema)
        columns = {t: [r[1] for r in db.execute("PRAGMA table_info(%s)" % t)] for t in
                   ("media_item", "family_members", "checkpoints", "tag", "tag_membership")}

        def insert(table, row):
            keys = [k for k in row if k in columns[table]]
            if keys:
                cur = db.execute("INSERT INTO %s (%s) VALUES (%s)" % (table, ", ".join(keys), ", ".join("?" * len(keys))),
                                 [row[k] for k in keys])
                return cur.lastrowid
            return None

        item_ids = {}
        for n in sorted(self.lib.available(), key=lambda n: n["contentProperties"]["contentDate"]
                        if n["kind"] == "FILE" else ""):
            if n["kind"] != "FILE":
                continue
            cp = n["contentProperties"]
            media = cp.get("image") or cp.get("video") or {}
            taken = int(parse_iso(cp["contentDate"]) * 1000)
            created = int(parse_iso(n["createdDate"]) * 1000)
            hi, low = object_id(n["id"])
            item_ids[n["id"]] = insert("media_item", {
                "node_id": n["id"], "object_id_hi": hi, "object_id_low": low, "owner_id": self.customer,
                "name": n["name"], "type": 1 if "video" in cp else 0, "mime_type": cp["contentType"], "size": cp["size"],
                "cloud_size": cp["size"], "md5": cp["md5"], "full_md5": cp["md5"], "width": media.get("width"),
                "height": media.get("height"), "duration": int(media["duration"] * 1000) if media.get("duration") else None,
                "time_stamp": taken, "has_time_stamp": 1, "date_taken": taken, "date_created": created,
                "date_created_utc": created, "date_added": created,
                "date_modified": int(parse_iso(n["modifiedDate"]) * 1000), "sort_date": taken,
                "timeline_time_stamp": day_of(taken), "timeline_date_added": day_of(created),
                "month_day": day_of(taken) % 10000, "has_date": 1, "sync_state": 3, "metadata_version": n["version"],
                "favorite": int(n["settings"]["favorite"]), "hidden": int(n["settings"]["hidden"]),
                "is_favorite": int(n["settings"]["favorite"]), "is_hidden": int(n["settings"]["hidden"]),
                "family": int(self.lib.in_family(n))})
        for n in self.lib.available():
            if n["kind"] not in ("VISUAL_COLLECTION", "FOLDER"):
                continue
            members = [c for c in self.lib.children(n["id"]) if c["kind"] == "FILE"]
            if n["kind"] == "FOLDER" and not members:
                continue  # the program's folders are the cloud folders that hold photos and videos
            hi, low = object_id(n["id"])
            cover = object_id(members[0]["id"]) if members else (None, None)
            newest = max([int(parse_iso(c["contentProperties"]["contentDate"]) * 1000) for c in members] or [0])
            tag_id = insert("tag", {"node_id": n["id"], "object_id_hi": hi, "object_id_low": low,
                                    "owner_id": self.customer, "name": n["name"], "label": n["name"],
                                    "type": 1 if n["kind"] == "FOLDER" else 0,
                                    "property_your_cloud_drive": int(n["isRoot"]),
                                    "cover_node_id": members[0]["id"] if members else None, "cover_id_high": cover[0],
                                    "cover_id_low": cover[1], "count": len(members), "sort_date": newest,
                                    "has_sort_date": int(bool(members)), "time_stamp": newest, "property_cloud": 1,
                                    "date_created": int(parse_iso(n["createdDate"]) * 1000),
                                    "date_modified": int(parse_iso(n["modifiedDate"]) * 1000)})
            for c in members:
                insert("tag_membership", {"media_item_id": item_ids.get(c["id"]), "tag_id": tag_id,
                                          "tag_media_revision_id": c["version"]})
        for m in self.family()["members"]:
            insert("family_members", {"family_id": self.family_id(), "customer_id": m["customerId"], "role": m["role"],
                                      "name": m["name"], "is_self": int(m["customerId"] == self.customer)})
        insert("checkpoints", {"checkpoint_id": str(self.lib.checkpoint), "checkpoint_type": "NODES"})
        db.commit()
        db.close()
        return path

    # ------------------------------------------------------------------ content
    def content(self, method, parts):
        stream = parts[0] == "cdproxy"
        if stream:  # a video's stream (VIDEO_STREAM): the file, whatever the quality
            parts = parts[1:3] + ["content"] if method == "GET" and parts[3:] in ([], ["alt", "video"]) else []
        if len(parts) != 3 or parts[0] != "nodes" or parts[2] not in ("content", "thumbnail") or method != "GET":
            return self.error(404, "NOT_FOUND", "Unknown content call")
        node = self.lib.nodes[parts[1]]
        if node["status"] != "AVAILABLE" or parts[1] not in self.lib.paths or (
                stream and "video" not in node["contentProperties"]):
            return self.error(404, "NOT_FOUND", "No content for node %s" % parts[1])
        with open(self.lib.paths[parts[1]], "rb") as fh:
            data = fh.read()
        content_type = node["contentProperties"]["contentType"]
        rng = re.match(r"bytes=(\d*)-(\d*)$", self.headers.get("Range", ""))
        if rng and (rng.group(1) or rng.group(2)):
            start = int(rng.group(1)) if rng.group(1) else len(data) - int(rng.group(2))
            end = int(rng.group(2)) if rng.group(1) and rng.group(2) else len(data) - 1
            end = min(end, len(data) - 1)
            return self.send(206, data[start:end + 1], {"Content-Range": "bytes %d-%d/%d" % (start, end, len(data)),
                                                        "Accept-Ranges": "bytes"}, content_type)
        return self.send(200, data, {"Accept-Ranges": "bytes", "ETag": node["contentProperties"]["md5"]}, content_type)

    # ------------------------------------------------------------------ BFF
    def bff(self, method, p):
        lib = self.lib
        low = [s.lower() for s in p]
        if low[1:4] == ["experiences", "onboarding", "model"] and method == "GET":
            return self.send(200, self.onboarding())
        if low[1:4] == ["experiences", "ftue", "model"]:
            if method == "POST":
                lib.state["onboarded"] = True
                return self.send(200, {})
            return self.send(200, self.onboarding())
        if low[1:3] == ["account", "setting"] and method == "POST":
            body = self.body()
            if body.get("settingKey"):
                lib.state[body["settingKey"]] = body.get("settingValue")
            return self.send(200, {})
        if low[1:3] == ["experiences", "notification"] and method == "POST":
            return self.send(200, {})
        if low[:3] == ["apacs", "v1", "collections"]:
            if len(p) == 4 and method == "GET":
                return self.send(200, {"collections": self.collections(p[3])})
            if len(p) == 6 and p[5] == "contents" and method == "GET":
                return self.collection_contents(p[3], p[4])
        if low[:3] == ["apacs", "v1", "stories"] and method == "POST":
            nodes = [n for n in self.body().get("nodeList", []) if n in lib.nodes]
            story_id = node_id_for("story:" + ",".join(nodes))
            lib.state.setdefault("stories", {})[story_id] = nodes
            return self.send(200, {"collectionId": story_id})
        return self.error(404, "NOT_FOUND", "Unknown BFF call %s /photoapp/%s" % (method, "/".join(p)))

    def onboarding(self):
        lib = self.lib
        albums = [n for n in lib.available() if n["kind"] == "VISUAL_COLLECTION"]
        files = [n for n in lib.available() if n["kind"] == "FILE"]
        screens = []
        for i, album in enumerate(albums or [lib.nodes[node_id_for("")]]):
            members = [c for c in lib.children(album["id"]) if c["kind"] == "FILE"] or files
            photos = [c for c in members + files if "video" not in c["contentProperties"]]
            last = i == max(len(albums), 1) - 1
            strings = {"heading": album["name"] or "Photos", "subheading": "%d photos and videos" % len(members),
                       "skip": "Skip"}
            strings.update({"getStarted": "Get started"} if last else {"next": "Next"})
            screens.append({"name": "album_%d" % i, "next": "" if last else "album_%d" % (i + 1), "strings": strings,
                            # the first photo's temporary link, which the image loader opens without the account's token
                            "images": {"background": self.temp_link_of(photos[0]["id"]) if photos else ""}})
        hidden = os.environ.get("LOCAL_SERVER_HIDDEN_FEATURES", "").split(",")
        return {
            "accountFeatures": {
                "canInvite": False, "onboarded": lib.state["onboarded"],
                "features": [{"name": f, "state": "hidden" if f in hidden else "enabled", "reason": []}
                             for f in BFF_FEATURES]},
            "accountSettings": {"seenTooltips": str(lib.state.get("seenTooltips")).lower() == "true"},
            # the screens the program asks for by name: none once it has shown the last one
            "screens": [{"name": "fire_tv_main", "next": "", "subScreens": screens}]
            if self.params.get("screen") == "fire_tv_main" else [],
        }

    def this_day(self, day, month):
        found = {}
        for n in self.lib.available():
            if n["kind"] == "FILE":
                date = n["contentProperties"]["contentDate"]
                if (not month or int(date[5:7]) == int(month)) and (not day or int(date[8:10]) == int(day)):
                    found.setdefault(date[:4], []).append(n)
        return found

    def collection_item(self, ctype, cid, title, nodes, contents=True):
        nodes = sorted(nodes, key=lambda n: n["contentProperties"]["contentDate"], reverse=True)
        item = {"id": cid, "collectionId": cid, "type": ctype, "title": title, "count": len(nodes),
                "coverPhotoNodeId": nodes[0]["id"] if nodes else None,
                "coverPhotoOwnerId": self.customer if nodes else None}
        if contents:
            item["contents"] = [{"nodeId": n["id"], "ownerId": self.customer, "type": "IMAGE" if "image" in
                                 n["contentProperties"] else "VIDEO", "dateCreatedMs":
                                 int(parse_iso(n["contentProperties"]["contentDate"]) * 1000)} for n in nodes]
        return item

    def collections(self, ctype):
        size = int(self.params.get("contentsSize") or 0) or None
        items = []
        if "day" in self.params or "month" in self.params:
            for year, nodes in sorted(self.this_day(self.params.get("day"), self.params.get("month")).items(), reverse=True):
                item = self.collection_item(ctype, year, year, nodes)
                item["contents"] = item["contents"][:size] if size else item["contents"]
                items.append(item)
        else:
            for album in self.lib.available():
                if album["kind"] == "VISUAL_COLLECTION":
                    members = [c for c in self.lib.children(album["id"]) if c["kind"] == "FILE"]
                    items.append(self.collection_item(ctype, album["id"], album["name"], members))
        return items

    def collection_contents(self, ctype, cid):
        if "year" in self.params:
            nodes = self.this_day(self.params.get("day"), self.params.get("month")).get(cid, [])
        elif cid in self.lib.state.get("stories", {}):
            nodes = [self.lib.nodes[n] for n in self.lib.state["stories"][cid]]
        else:
            nodes = [c for c in self.lib.children(self.lib.nodes[cid]["id"]) if c["kind"] == "FILE"]
        item = self.collection_item(ctype, cid, cid, nodes)
        offset, limit = int(self.params.get("offset") or 0), int(self.params.get("limit") or 200)
        item["contents"] = item["contents"][offset:offset + limit]
        return self.send(200, {"collection": item, "maxResults": len(nodes), "offset": offset,
                               "count": len(item["contents"])})

    # ------------------------------------------------------------------ remote configuration
    def remote_configuration(self, name):
        """A file of that name in the library's .config folder, else this server's settings."""
        own = os.path.join(self.lib.root, ".config", os.path.basename(name))
        if os.path.isfile(own):
            with open(own, "rb") as fh:
                return self.send(200, fh.read())
        return self.send(200, {"fetch_time_in_minutes": 1440, "app_availability_pfm": [], "app_availability_cor": [],
                               "disable_network": ""})


def main():
    here = os.path.dirname(os.path.abspath(__file__))
    parser = argparse.ArgumentParser(description="Local stand-in for the program's cloud services.")
    parser.add_argument("--port", type=int, default=int(os.environ.get("LOCAL_SERVER_PORT", "8787")))
    parser.add_argument("--library", default=os.environ.get("LOCAL_SERVER_LIBRARY", os.path.join(here, "library")))
    parser.add_argument("--db-schema", help="SQL file with the CREATE TABLE statements of the cold-boot database")
    parser.add_argument("--fail", default=os.environ.get("LOCAL_SERVER_FAIL"),
                        help="regular expression: calls whose path matches get a 500 error (to test error paths)")
    parser.add_argument("--quiet", action="store_true")
    args = parser.parse_args()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.library = Library(args.library)
    server.quiet = args.quiet
    server.fail = args.fail
    server.workdir = tempfile.mkdtemp(prefix="local-cloud-server-")
    if args.db_schema:
        with open(args.db_schema) as fh:
            server.db_schema = fh.read()
    else:
        server.db_schema = DEFAULT_DB_SCHEMA
    print("Serving %s on http://127.0.0.1:%d/ (master endpoint /drive/v1/)" % (server.library.root, server.server_port),
          flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
