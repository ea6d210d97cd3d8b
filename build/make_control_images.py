#!/usr/bin/env python3
"""Makes the placeholders of the layouts' image controls once (plain shapes, no art): for each row of
CONTROLS a 48x48 PNG under src/main/res/drawable, ctl_<name>.png, one solid shape in the colour of its
kind (KINDS) with the control's word on it; for each row of STATES the image of the control's other
state (pale when disabled, dark when selected) and a selector, ctl_<name>_states.xml, that shows it.
Then the drawables that the code itself sets on controls (CODE_SET), under their own names: the same shapes
with their word, the two states of one control in two colours. Also ic_float_button.gif and ic_calendar_animation.gif,
the coupon and calendar controls as one-frame GIFs (the code loads them as GIFs).
Images that are only decoration keep placeholder_image (grey, a colour that no control uses).
Needs Python 3 with PIL (Debian: python3-pil) and DejaVu Sans Condensed Bold (fonts-dejavu-extra).
Run from the repo: python3 build/make_control_images.py [font.ttf]"""
import os, sys
from PIL import Image, ImageDraw, ImageFont

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "res", "drawable")
FONT = sys.argv[1] if len(sys.argv) > 1 else "/usr/share/fonts/truetype/dejavu/DejaVuSansCondensed-Bold.ttf"
SIZE = 48

# kind: colour of its controls' shape
KINDS = {"nav": "#1565C0", "close": "#C62828", "store": "#FFB300", "reward": "#EF6C00", "tool": "#6A1B9A",
         "output": "#2E7D32", "media": "#AD1457", "open": "#00838F", "misc": "#263238", "list": "#F06292",
         "remove": "#6D4C41", "confirm": "#9E9D24"}

# name: (word, kind); a long word is split over two lines
CONTROLS = {
    "back": ("Back", "nav"), "prev": ("Prev", "nav"), "next": ("Next", "nav"),
    "close": ("Close", "close"),
    "store": ("Store", "store"), "coupon": ("Coupon", "store"), "buy": ("Buy", "store"),
    "gift": ("Gift", "reward"), "ad": ("Watch\nad", "reward"), "awards": ("Awards", "reward"),
    "unlock": ("Unlock", "reward"),
    "hint": ("Hint", "tool"), "reset": ("Reset", "tool"), "rotate": ("Rotate", "tool"),
    "restart": ("Re-\nstart", "tool"), "hide_mark": ("Hide\nmark", "tool"),
    "effect_off": ("No\nanim", "tool"), "effect_on": ("Fill\nanim", "tool"),
    "share": ("Share", "output"), "download": ("Down-\nload", "output"), "save_video": ("Save\nvideo", "output"),
    "wallpaper": ("Wall-\npaper", "output"),
    "play": ("Play", "media"), "music": ("Music", "media"),
    "paint": ("Paint", "open"), "explore": ("Ex-\nplore", "open"),
    "settings": ("Set-\ntings", "misc"), "info": ("Info", "misc"), "more": ("More", "misc"), "top": ("Top", "misc"),
    "search": ("Search", "misc"), "refresh": ("Re-\nfresh", "misc"), "user": ("User", "misc"),
    "calendar": ("Cal-\nendar", "misc"),
    "collect": ("Collect", "list"), "like": ("Like", "list"),
    "delete": ("Delete", "remove"), "report": ("Report", "remove"),
    "ok": ("OK", "confirm"),
    "go": ("Go", "open"), "start": ("Start", "open"), "discover": ("Dis-\ncover", "open"), "badges": ("Bad-\nges", "open"),
    "claim": ("Claim", "reward"), "double": ("Dou-\nble", "reward"), "get_more": ("Get\nmore", "reward"),
    "ad_reward": ("Re-\nward", "reward"), "get_hints": ("Get\nhints", "reward"), "get_tickets": ("Get\ntick-\nets", "reward"),
    "days_7": ("7\ndays", "reward"), "days_15": ("15\ndays", "reward"), "days_25": ("25\ndays", "reward"),
    "diamonds": ("+Dia-\nmonds", "store"), "use_diamonds": ("Use\ndia-\nmonds", "store"), "premium": ("Pre-\nmium", "store"),
    "unlock_all": ("Un-\nlock\nall", "store"), "unlimited_hints": ("\u221e\nhints", "store"), "pack_600": ("600\n+20", "store"),
    "coins_400": ("400", "store"), "coins_1000": ("1000", "store"), "coins_2000": ("2000", "store"),
    "retry": ("Retry", "misc"), "follow": ("Fol-\nlow", "list"), "redeem": ("Re-\ndeem", "confirm"),
    "camera": ("Cam-\nera", "media"), "album": ("Album", "media"),
    "star": ("\u2605", "reward"),
}

# name: (state the code sets, the other state's image name, its word); disabled (state "false") images are pale, selected dark
STATES = {
    "share": ("state_enabled=\"false\"", "share_off", "Share"),
    "download": ("state_enabled=\"false\"", "download_off", "Down-\nload"),
    "save_video": ("state_enabled=\"false\"", "save_video_off", "Save\nvideo"),
    "paint": ("state_enabled=\"false\"", "paint_off", "Paint"),
    "ad": ("state_enabled=\"false\"", "ad_off", "Watch\nad"),
    "play": ("state_selected=\"true\"", "pause", "Pause"),
    "hint": ("state_selected=\"true\"", "hint_on", "Hint\u2713"),
    "ad_reward": ("state_selected=\"true\"", "ad_reward_on", "Re-\nward\u2713"),
    "start": ("state_activated=\"false\"", "start_off", "Start"),
    "get_more": ("state_enabled=\"false\"", "get_more_off", "Get\nmore"),
    "unlock_all": ("state_enabled=\"false\"", "unlock_all_off", "Un-\nlock\nall"),
    "unlimited_hints": ("state_enabled=\"false\"", "unlimited_hints_off", "\u221e\nhints"),
    "days_7": ("state_enabled=\"false\"", "days_7_off", "7\ndays"),
    "days_15": ("state_enabled=\"false\"", "days_15_off", "15\ndays"),
    "days_25": ("state_enabled=\"false\"", "days_25_off", "25\ndays"),
    "effect_off": ("state_selected=\"true\"", "effect_off_on", "No\nanim\u2713"),
    "effect_on": ("state_selected=\"true\"", "effect_on_on", "Fill\nanim\u2713"),
    "like": ("state_selected=\"true\"", "liked", "Liked"),
    "star": ("state_activated=\"false\"", "star_off", "\u2606"),
}

# Drawables the code sets on controls, kept under their names: name: (word, kind, shade); shade "pale" or "dark"
# is the other state of a two-state control, coloured as in STATES. A background of a button whose text is its
# word (btn_*) gets no word.
CODE_SET = {
    "ic_back_premium_halloween_mirror": ("Close", "close", None), "ic_back_premium_christmas": ("Close", "close", None),
    "ic_cancel_premium_christmas": ("Close", "close", None), "ic_cancel_constellations": ("Close", "close", None),
    "ic_cancel_constellations_light": ("Close", "close", None),
    "ic_settings_back": ("Back", "nav", None),
    "ic_search": ("Search", "misc", None), "ic_search_colored": ("Search", "misc", None),
    "ic_search_clear": ("Clear", "remove", None),
    "ic_like_normal": ("Like", "list", None), "ic_like_liked": ("Liked", "list", "dark"),
    "ic_collect_inactivated": ("Collect", "list", None), "ic_collect_activated": ("Col-\nlected", "list", "dark"),
    "ic_music_play": ("Music\non", "media", None), "ic_music_suspend": ("Music\noff", "media", "pale"),
    "ic_wallpaper_finish_expand": ("Ex-\npand", "open", None), "ic_wallpaper_finish_collapse": ("Col-\nlapse", "open", "dark"),
    "btn_enable_big": ("", "store", None), "btn_enable_small": ("", "store", None),
    "btn_not_enable_big": ("", "store", "pale"), "btn_not_enable_small": ("", "store", "pale"),
    "img_settings_skin_default": ("Default", "tool", None), "img_settings_skin_halloween": ("Halloween", "tool", None),
}
# The lucky box prize's count, an image the code picks by count (LuckyBoxRewardDialog.setRewardCountImage): its
# count on a plain shape; the highlighted 5 in the dark shade.
for n in (1, 2, 3, 5, 8, 10, 15, 20, 25, 30, 35):
    CODE_SET["img_lucky_box_rewards_%d" % n] = ("\u00d7%d" % n, "reward", None)
CODE_SET["img_lucky_box_rewards_5_highlight"] = ("\u00d75", "reward", "dark")
# Wider than SIZE where the layout shows them wide: the skin choices are 160x48 dp (and the settings row's thumbnail).
WIDTH = {"img_settings_skin_default": 160, "img_settings_skin_halloween": 160}


def rgb(h):
    return tuple(int(h[i:i + 2], 16) for i in (1, 3, 5))


def mix(a, b, t):
    return tuple(round(x + (y - x) * t) for x, y in zip(a, b))


def light(c):
    r, g, b = (x / 255 for x in c)
    return 0.2126 * r + 0.7152 * g + 0.0722 * b > 0.5


def colours(kind, shade):
    c = rgb(KINDS[kind])
    if shade == "pale":
        return mix(c, (255, 255, 255), 0.7), mix(c, (0, 0, 0), 0.4)
    if shade == "dark":
        return mix(c, (0, 0, 0), 0.5), (255, 255, 255)
    return c, (0, 0, 0) if light(c) else (255, 255, 255)


def draw(file, word, fill, ink, circle, width=SIZE):
    img = Image.new("RGBA", (width, SIZE), (0, 0, 0, 0))
    d = ImageDraw.Draw(img)
    if circle:
        d.ellipse((0, 0, SIZE - 1, SIZE - 1), fill=fill)
    else:
        d.rounded_rectangle((0, 0, width - 1, SIZE - 1), radius=8, fill=fill)
    room = SIZE - (10 if circle else 3)
    for size in range(18, 6, -1):
        font = ImageFont.truetype(FONT, size)
        box = d.multiline_textbbox((width / 2, SIZE / 2), word, font=font, anchor="mm", align="center", spacing=0)
        if box[2] - box[0] <= width - SIZE + room and box[3] - box[1] <= room:
            break
    if word:
        d.multiline_text((width / 2, SIZE / 2), word, font=font, fill=ink, anchor="mm", align="center", spacing=0)
    img.save(os.path.join(OUT, file + ".png"), optimize=True)


for name, (word, kind) in CONTROLS.items():
    draw("ctl_" + name, word, *colours(kind, None), kind == "close")
for name, (state, other, word) in STATES.items():
    draw("ctl_" + other, word, *colours(CONTROLS[name][1], "pale" if state.endswith('"false"') else "dark"), False)
    with open(os.path.join(OUT, "ctl_%s_states.xml" % name), "w") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n'
                '<!-- Made by build/make_control_images.py: the %s control\'s two states. -->\n'
                '<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
                '    <item android:%s android:drawable="@drawable/ctl_%s" />\n'
                '    <item android:drawable="@drawable/ctl_%s" />\n'
                '</selector>\n' % (name, state, other, name))

for name, (word, kind, shade) in CODE_SET.items():
    draw(name, word, *colours(kind, shade), kind == "close", WIDTH.get(name, SIZE))

# The events tab's coupon button and the daily tab's calendar, which the code loads as GIFs (R.drawable.ic_float_button,
# R.drawable.ic_calendar_animation): the control, one frame.
for name, control in (("ic_float_button", "ctl_coupon"), ("ic_calendar_animation", "ctl_calendar")):
    frame = Image.new("RGB", (SIZE, SIZE), (255, 255, 255))
    frame.paste(Image.open(os.path.join(OUT, control + ".png")).convert("RGBA"), (0, 0), Image.open(os.path.join(OUT, control + ".png")).convert("RGBA"))
    frame.convert("P", palette=Image.ADAPTIVE).save(os.path.join(OUT, name + ".gif"))
