#!/usr/bin/env python3
"""Stand-in for the Tarot app's backend (DataSourceConfig: api.tarot-app.example, root path "api")
and for the Weibo (2/users/show.json) and WeChat (sns/oauth2/access_token, sns/userinfo) sign-in
APIs, which cannot be reached here. Standard library only, state kept in memory.

    python3 stubs/backend/server.py --port 8765 [--new-version V] [--signed-days N] [--start-coins C] [--bag IDS]

The app is pointed at it with the Java system property tarot.server=http://127.0.0.1:8765.

Tarot envelope (cc.daldalio.tarot.http.TarotRequestConverter): POST <root>/ with the JSON body
{"command", "version", "magiccode", "data"}, where data is itself a JSON text of the fields (with
"session" when the call carries XT-HAS-SESSION). The answer (TarotContentConverter,
TarotContentParser, TarotEntity) is {"command", "code": "0", "data": {...}} or, on an error,
{"command", "code": <other>, "infos": <text>}. Field names are the entities' Jackson names.
Card names and meanings, question hints and goods come from tarot_data.json beside this file.
"""
import argparse
import base64
import datetime
import hashlib
import json
import os
import random
import secrets
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "tarot_data.json"), encoding="utf-8") as f:
    DATA = json.load(f)
CARDS = DATA["cards"]
MAJOR = 22  # the app pictures only the major arcana; index + 22 means reversed (ResourceConstants)
GOODS = {g["id"]: g for g in DATA["goods"]}
LEVELS = ["塔罗新手", "塔罗学徒", "塔罗行者", "塔罗智者", "塔罗大师"]
START_COINS, SIGN_COINS, WISH_COST, SHARE_COINS, BINGO_DAYS = 50, 5, 5, 10, 7
API_VERSION = "201803"  # DataSourceConfig.TAROT_API_VERSION
PNG = base64.b64decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")

# Error codes (anything but "0" is an error for TarotEntity.isSuccess)
E_SESSION, E_PARAM, E_COINS, E_SIGNED, E_ITEM, E_STATE, E_COMMAND = "1001", "1002", "1003", "1004", "1005", "1006", "1007"


class ApiError(Exception):
    def __init__(self, code, infos):
        super().__init__(infos)
        self.code, self.infos = code, infos


OPTS = argparse.Namespace(new_version=None, signed_days=0, start_coins=START_COINS, bag="")
LOCK = threading.Lock()
USERS, SESSIONS, ACCOUNTS, RECORDS, WISHES, NEWS, WECHAT_TOKENS = {}, {}, {}, [], [], [], {}
STOCK = {gid: g["stock"] for gid, g in GOODS.items()}


def today():
    return datetime.date.today()


def now():
    return datetime.datetime.now().strftime("%Y-%m-%d %H:%M:%S")


def clean(text):
    # '#' and ';' separate the fields of the packed answers, so user text must not carry them.
    return str(text or "").replace("#", "＃").replace(";", "；").strip()


def arg(data, key, required=True):
    value = data.get(key)
    if required and (value is None or str(value).strip() == ""):
        raise ApiError(E_PARAM, "缺少参数 " + key)
    return "" if value is None else str(value).strip()


def number(data, key):
    try:
        return int(arg(data, key))
    except ValueError:
        raise ApiError(E_PARAM, "参数 %s 不是数字" % key)


def page_of(items, data):
    page, size = number(data, "page"), number(data, "pagecount")
    if page < 0 or size <= 0:
        raise ApiError(E_PARAM, "分页参数不正确")
    return items[page * size:(page + 1) * size]


def url(base, path):
    return path if not path or path.startswith("http") else base + path


def card_text(index):
    """(name, direction, meaning, fortune) of a card index 0..43."""
    card, reversed_ = CARDS[index % MAJOR], index >= MAJOR
    return (card["name"], "逆位" if reversed_ else "正位", card["reversed" if reversed_ else "upright"],
            card["fortune"][1 if reversed_ else 0])


def draw(count):
    return [c + (MAJOR if random.random() < 0.5 else 0) for c in random.sample(range(MAJOR), count)]


# ---- users ------------------------------------------------------------------------------------

def new_user(from_type, openid, nickname, face_url, sex):
    uid = len(USERS) + 1
    user = {"id": uid, "from_type": from_type, "openid": openid or "guest%d" % uid,
            "nickname": clean(nickname) or "游客%d" % uid, "face_url": face_url or "/files/face.png",
            "sex": sex or "", "coin": OPTS.start_coins, "divinecount": 0, "bag": [i for i in OPTS.bag.split("#") if i],
            "faceselect": "", "faceselecturl": "", "themeselect": "", "themeselecturl": "", "signs": [], "streak": 0,
            "trades": [], "bonustrades": [], "shop": {"name": "", "address": "", "mobile": ""},
            "social": {"email": "", "social_id": ""}}
    for days in range(OPTS.signed_days, 0, -1):  # --signed-days: signs on the days before today
        user["signs"].append(((today() - datetime.timedelta(days=days)).isoformat(), draw(1)[0]))
    user["streak"] = OPTS.signed_days
    USERS[uid] = user
    return user


def new_session(user, is_new):
    session = secrets.token_hex(16)  # lower-case hex: never taken for Base64 by the client
    SESSIONS[session] = user["id"]
    return {"infos": "登录成功", "session": session, "newplayer": 1 if is_new else 0}


def coins(user, amount, name):
    if amount < 0 and user["coin"] < -amount:
        raise ApiError(E_COINS, "金币不足，需要%d枚，当前%d枚" % (-amount, user["coin"]))
    user["coin"] += amount
    user["trades"].insert(0, {"itemname": name, "itemcount": amount, "datetime": now()})


def streak(user):
    # Consecutive sign days, counted only while the last sign was today or yesterday.
    if not user["signs"]:
        return 0
    last = datetime.date.fromisoformat(user["signs"][-1][0])
    return user["streak"] if (today() - last).days <= 1 else 0


def good_json(good, base):
    gid = good["id"]
    return {"id": gid, "name": good["name"], "url": base + "/files/good_%s.png" % gid,
            "descript": good["descript"], "price": good["price"], "type": good["type"],
            "icon": base + "/files/icon_%s.png" % gid,
            "download": base + "/files/theme_%s.skin" % gid if good["type"] == "主题" else "",
            "stock": str(STOCK[gid])}


def good(gid):
    if gid not in GOODS:
        raise ApiError(E_ITEM, "物品不存在: " + gid)
    return GOODS[gid]


def user_json(user, base):
    level = min(1 + user["divinecount"] // 5, len(LEVELS))
    answer = {"infos": "ok", "nickname": user["nickname"], "face_url": url(base, user["face_url"]),
              "sex": user["sex"], "coin": user["coin"], "divinecount": user["divinecount"],
              "level": level, "levelname": LEVELS[level - 1], "bag": "#".join(user["bag"]),
              "faceselect": user["faceselect"], "faceselecturl": url(base, user["faceselecturl"]),
              "themeselect": user["themeselect"], "themeselecturl": url(base, user["themeselecturl"])}
    return answer


def sign_json(user):
    signs, count = user["signs"], streak(user)
    answer = {"infos": "ok", "checkcount": count, "is_lottery": 1 if count >= BINGO_DAYS else 0,
              "today_ischeck": 1 if signs and signs[-1][0] == today().isoformat() else 0,
              "checklist": ";".join("%s,%d" % s for s in signs[-7:]), "today_tarot": -1, "tarot_text": ""}
    if answer["today_ischeck"]:
        name, direction, meaning, fortune = card_text(signs[-1][1])
        answer["today_tarot"], answer["tarot_text"] = signs[-1][1], "#".join((name, direction, fortune, meaning))
    return answer


# ---- commands ---------------------------------------------------------------------------------
# Each takes (user or None, request fields, base url of this server) and returns the data object.

def login_guest(_, data, base):
    return new_session(new_user("guest", None, None, None, None), True)


def login_thirdplatform(_, data, base):
    key = (arg(data, "from_type"), arg(data, "openid"))
    user = USERS.get(ACCOUNTS.get(key))
    if user is None:
        user = new_user(key[0], key[1], arg(data, "nickname", False), arg(data, "face_url", False),
                        arg(data, "sex", False))
        ACCOUNTS[key] = user["id"]
        return new_session(user, True)
    return new_session(user, False)


def get_userinfos(user, data, base):
    return user_json(user, base)


def update_userinfos(user, data, base):
    user["nickname"] = clean(arg(data, "nickname"))[:20]
    return {"infos": "昵称已更新"}


def check_version(_, data, base):
    # CheckVersionEntity is no TarotInfoEntity: it takes no "infos".
    if OPTS.new_version:
        return {"version": OPTS.new_version, "needupdate": "yes",
                "androidurl": base + "/files/tarot-%s.apk" % OPTS.new_version, "iosurl": ""}
    return {"version": API_VERSION, "needupdate": "no", "androidurl": "", "iosurl": ""}


def check_today(user, data, base):
    day = today().isoformat()
    if user["signs"] and user["signs"][-1][0] == day:
        raise ApiError(E_SIGNED, "今天已经签到过了")
    user["streak"] = streak(user) + 1
    user["signs"].append((day, draw(1)[0]))
    coins(user, SIGN_COINS, "每日签到")
    return sign_json(user)


def check_history(user, data, base):
    return sign_json(user)


def get_bingo_list(user, data, base):
    return {"infos": "ok", "bonus_list": [good_json(GOODS[gid], base) for gid in DATA["bingo"]]}


def get_bingo_bonus(user, data, base):
    if streak(user) < BINGO_DAYS:
        raise ApiError(E_STATE, "连续签到%d天才能打开礼盒" % BINGO_DAYS)
    prize = GOODS[random.choice(DATA["bingo"])]
    user["streak"] = 0
    user["bag"].append(prize["id"])
    user["bonustrades"].insert(0, {"itemname": prize["name"], "itemicon": base + "/files/icon_%s.png" % prize["id"],
                                   "itemcount": 1, "datetime": now()})
    return {"infos": "ok", "bonusinfos": "恭喜获得" + prize["name"], "bonus_item": good_json(prize, base)}


def get_wish_infos(user, data, base):
    mine = arg(data, "self").lower() == "yes"
    wishes = [w for w in WISHES if not mine or w["uid"] == user["id"]]
    return {"infos": "ok", "cost": WISH_COST, "wish_count": len(wishes),
            "wish_list": [{k: w[k] for k in ("nickname", "wish", "datetime")} for w in page_of(wishes, data)]}


def user_wish(user, data, base):
    wish = clean(arg(data, "wish"))
    coins(user, -WISH_COST, "许愿")
    WISHES.insert(0, {"uid": user["id"], "nickname": user["nickname"], "wish": wish, "datetime": now()})
    return {"infos": "ok", "wish_state": "yes", "wish_infos": "愿望已投入许愿池"}


def get_divine_formation_questions(user, data, base):
    arg(data, "formation")
    hints = DATA["questions"].get(arg(data, "divine_type"), DATA["questions"]["运势"])
    return {"infos": "ok", "questions": "#".join(hints)}


def get_tarot_infos(user, data, base):
    picks = [p for p in arg(data, "cards_array").split(",") if p.strip()]
    if not picks or len(picks) > MAJOR or not all(p.strip().isdigit() for p in picks):
        raise ApiError(E_PARAM, "选牌不正确")
    record = {"id": len(RECORDS) + 1, "uid": user["id"], "question": clean(arg(data, "question", False)),
              "formation": arg(data, "formation"), "divine_type": arg(data, "divine_type"),
              "private": arg(data, "private", False).lower() == "yes", "time": now(), "cards": draw(len(picks))}
    RECORDS.append(record)
    user["divinecount"] += 1
    return {"infos": "ok", "question_id": record["id"]}


def get_tarot_infos_by_id(user, data, base):
    rid = number(data, "id")
    record = RECORDS[rid - 1] if 0 < rid <= len(RECORDS) else None
    if record is None or (record["private"] and record["uid"] != user["id"]):
        raise ApiError(E_ITEM, "占卜记录不存在")
    owner, cards, positions = USERS[record["uid"]], record["cards"], DATA["positions"]
    infos = []
    for i, index in enumerate(cards):
        name, direction, meaning, fortune = card_text(index)
        parts = [str(i + 1), positions[i % len(positions)], str(index), name, direction, meaning]
        if len(cards) == 1:  # a single card also answers yes/no (TarotDetailEntity: 8 fields)
            parts.append("是" if index < MAJOR else "否")
        infos.append("#".join(parts + [fortune]))
    return {"infos": "ok", "tarot_infos": {
        "infos": "ok", "openid": owner["openid"], "nickname": owner["nickname"], "question": record["question"],
        "formation": record["formation"], "divine_type": record["divine_type"], "cards_infos_array": infos}}


def get_tarot_infos_by_single_card(user, data, base):
    card = arg(data, "card")
    if not card.isdigit() or int(card) >= 2 * MAJOR:
        raise ApiError(E_PARAM, "牌号不正确")
    name, direction, meaning, fortune = card_text(int(card))
    return {"infos": "ok", "card_infos": "#".join((card, name, direction, meaning, fortune))}


def get_tarot_list(user, data, base):
    mine = arg(data, "self").lower() == "yes"
    records = [r for r in reversed(RECORDS) if (r["uid"] == user["id"] if mine else not r["private"])]
    shown = page_of(records, data)
    owners = [USERS[r["uid"]] for r in shown]
    return {"infos": "ok", "question_count": len(records),
            "question_list": ["#".join((str(r["id"]), o["nickname"], r["question"], r["formation"],
                                        r["divine_type"], r["time"])) for r, o in zip(shown, owners)],
            "question_face_list": [url(base, o["face_url"]) for o in owners],
            "question_face_edge_list": [url(base, o["faceselecturl"]) for o in owners]}


def get_shop_list(user, data, base):
    goods = [g for g in DATA["goods"] if g.get("shop")]
    return {"infos": "ok", "shop_list": [good_json(g, base) for g in page_of(goods, data)]}


def get_shop_news(user, data, base):
    return {"infos": "ok", "news": NEWS[0] if NEWS else "欢迎来到塔罗周边，用金币兑换喜欢的物品"}


def buy_item(user, data, base):
    item = good(arg(data, "itemid"))
    if not item.get("shop"):
        raise ApiError(E_ITEM, item["name"] + "不能兑换")
    if item["type"] in ("主题", "头像") and item["id"] in user["bag"]:
        raise ApiError(E_STATE, "已经拥有" + item["name"])
    if STOCK[item["id"]] <= 0:
        raise ApiError(E_STATE, item["name"] + "已兑完")
    if item["type"] == "商品" and not user["shop"]["address"]:
        raise ApiError(E_STATE, "请先填写收货信息")
    coins(user, -item["price"], "兑换" + item["name"])
    STOCK[item["id"]] -= 1
    user["bag"].append(item["id"])
    NEWS.insert(0, "%s 兑换了 %s" % (user["nickname"], item["name"]))
    return {"infos": "ok", "buy_state": "yes", "buy_infos": "兑换成功"}


def get_user_shopinfos(user, data, base):
    return dict(user["shop"], infos="ok")


def update_user_shopinfos(user, data, base):
    user["shop"] = {k: clean(arg(data, k)) for k in ("name", "address", "mobile")}
    return {"infos": "收货信息已保存"}


def update_user_socialinfos(user, data, base):
    user["social"] = {"email": arg(data, "email", False), "social_id": arg(data, "social_id")}
    return {"infos": "联系方式已保存"}


def use_item(user, data, base):
    item = good(arg(data, "item_id"))
    if item["id"] not in user["bag"]:
        return {"infos": "ok", "use_state": "no", "use_infos": "背包里没有" + item["name"]}
    kind = item["type"]
    if kind == "头像":
        user["faceselect"], user["faceselecturl"] = item["id"], "/files/icon_%s.png" % item["id"]
    elif kind == "主题":
        user["themeselect"], user["themeselecturl"] = item["id"], "/files/theme_%s.skin" % item["id"]
    else:
        if kind == "商品" and not user["shop"]["address"]:
            raise ApiError(E_STATE, "请先填写收货信息")
        if kind == "占卜" and not (user["social"]["social_id"] or user["shop"]["mobile"]):
            raise ApiError(E_STATE, "请先填写联系方式")
        user["bag"].remove(item["id"])
        if kind == "货币":
            coins(user, item["price"], "使用" + item["name"])  # a coin good's price is its coin value (the app shows it)
    return {"infos": "ok", "use_state": "yes", "use_infos": "已使用" + item["name"]}


def get_item_infos(user, data, base):
    ids = [i for i in arg(data, "items", False).split("#") if i]
    return {"infos": "ok", "iteminfoslist": [good_json(good(i), base) for i in ids]}


def get_trade_list(user, data, base):
    return {"infos": "ok", "tradelist": page_of(user["trades"], data)}


def get_bonustrade_list(user, data, base):
    return {"infos": "ok", "tradelist": page_of(user["bonustrades"], data)}


def app_share(user, data, base):
    coins(user, SHARE_COINS, "分享奖励")  # each share pays what the app shows (GetCoinActivity)
    return {"infos": "分享成功"}


NO_SESSION = {"login_guest", "login_thirdplatform", "check_version"}
COMMANDS = {fn.__name__: fn for fn in (
    login_guest, login_thirdplatform, get_userinfos, update_userinfos, check_version, check_today, check_history,
    get_bingo_list, get_bingo_bonus, get_wish_infos, user_wish, get_divine_formation_questions, get_tarot_infos,
    get_tarot_infos_by_id, get_tarot_infos_by_single_card, get_tarot_list, get_shop_list, get_shop_news, buy_item,
    get_user_shopinfos, update_user_shopinfos, update_user_socialinfos, use_item, get_item_infos, get_trade_list,
    get_bonustrade_list, app_share)}


def tarot(body, base):
    command = ""
    try:
        envelope = json.loads(body.decode("utf-8"))
        command = str(envelope.get("command") or "")
        if not envelope.get("version") or not envelope.get("magiccode"):
            raise ApiError(E_PARAM, "缺少 version 或 magiccode")
        data = envelope.get("data") or {}
        data = json.loads(data) if isinstance(data, str) else data
        if command not in COMMANDS:
            raise ApiError(E_COMMAND, "未知命令: " + command)
        user = None
        if command not in NO_SESSION:
            user = USERS.get(SESSIONS.get(str(data.get("session") or "")))
            if user is None:
                raise ApiError(E_SESSION, "登录已失效，请重新登录")
        return {"command": command, "code": "0", "data": COMMANDS[command](user, data, base)}
    except ApiError as e:
        return {"command": command, "code": e.code, "infos": e.infos}
    except (ValueError, AttributeError, TypeError):
        return {"command": command, "code": E_PARAM, "infos": "请求格式不正确"}


# ---- sign-in stand-ins (Weibo, WeChat) --------------------------------------------------------

def weibo_show(query, base):
    token, uid = query.get("access_token", ""), query.get("uid", "")
    if not token or not uid:
        return 400, {"error": "invalid access_token or uid", "error_code": 21301}
    return 200, {"name": "微博用户" + uid[-4:], "gender": "m", "avatar_large": base + "/files/weibo_face.png"}


def wechat_token(query, base):
    if not query.get("appid") or not query.get("code") or query.get("grant_type") != "authorization_code":
        return 400, {"errcode": 40029, "errmsg": "invalid code"}
    openid = "wx" + hashlib.sha1((query["appid"] + ":" + query["code"]).encode()).hexdigest()[:24]
    token = secrets.token_hex(16)
    WECHAT_TOKENS[token] = openid
    return 200, {"access_token": token, "openid": openid}


def wechat_userinfo(query, base):
    openid = WECHAT_TOKENS.get(query.get("access_token", ""))
    if openid is None or openid != query.get("openid"):
        return 400, {"errcode": 40001, "errmsg": "invalid credential"}
    return 200, {"nickname": "微信用户" + openid[-4:], "sex": 1, "headimgurl": base + "/files/wechat_face.png"}


SIGN_IN = {"/2/users/show.json": weibo_show, "/sns/oauth2/access_token": wechat_token, "/sns/userinfo": wechat_userinfo}


class Handler(BaseHTTPRequestHandler):
    def base(self):
        return "http://" + (self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_port)

    def reply(self, status, body, kind="application/json; charset=utf-8"):
        if not isinstance(body, bytes):
            body = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        with LOCK:
            answer = tarot(body, self.base())
        self.reply(200, answer)

    def do_GET(self):
        parts = urlsplit(self.path)
        if parts.path in SIGN_IN:
            query = {k: v[0] for k, v in parse_qs(parts.query).items()}
            with LOCK:
                self.reply(*SIGN_IN[parts.path](query, self.base()))
        elif parts.path.startswith("/files/") and len(parts.path) > 7:
            # Placeholder images, skins and update packages.
            name = parts.path[7:]
            skin = GOODS.get(name[6:-5], {}).get("skin") if name.startswith("theme_") and name.endswith(".skin") else None
            if name.endswith(".png"):
                self.reply(200, PNG, "image/png")
            elif skin:
                # A theme's skin file as the skin-support stand-in reads it: `type/name=#AARRGGBB` lines.
                self.reply(200, "".join("%s=%s\n" % kv for kv in skin.items()).encode(), "text/plain; charset=utf-8")
            else:
                self.reply(200, ("placeholder " + name + "\n").encode(), "application/octet-stream")
        else:
            self.reply(404, {"error": "not found"})

    def log_message(self, fmt, *args):
        pass


def main():
    parser = argparse.ArgumentParser(description="Stand-in for the Tarot backend and the sign-in APIs.")
    parser.add_argument("--port", type=int, default=8765)
    parser.add_argument("--new-version", help="check_version announces this version as an update")
    parser.add_argument("--signed-days", type=int, default=0,
                        help="new users start with signs on this many days before today")
    parser.add_argument("--start-coins", type=int, default=START_COINS, help="coins of a new user")
    parser.add_argument("--bag", default="", help="new users start with these goods in the backpack, ids joined by '#'")
    parser.parse_args(namespace=OPTS)
    server = ThreadingHTTPServer(("127.0.0.1", OPTS.port), Handler)
    print("Tarot backend stand-in on http://127.0.0.1:%d" % server.server_port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
